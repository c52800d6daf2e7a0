/*
 * Fetches quick documentation for one editor offset from a remote host over a protocol model and
 * shows it in the IDE documentation popup. A lazily started coroutine opens a quick-doc session
 * for the editor id and offset under the target's lifetime. The session's initial element info
 * supplies both the rendered HTML and the location text and icon of the presentation. A clicked
 * link is resolved through the same session into a new target that carries the lifetime, session
 * and fetched element info, so it reuses that session instead of opening another. The target
 * serves as its own pointer.
 */
package com.jetbrains.thinclient.quickDoc

import com.intellij.model.Pointer
import com.intellij.openapi.editor.markup.TextAttributes
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.LinkResolveResult
import com.intellij.platform.backend.presentation.TargetPresentation
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.SessionRequest
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.getQuickDocHostModel
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import com.jetbrains.rdclient.ui.RichTextHtmlUtils
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import java.awt.Color
import javax.swing.Icon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Any initialLifetime, initialSession or initialElementInfo given here is used before anything
 * computed; when all three are null, the target opens its own session on demand.
 */
class ThinClientDocumentationTarget(
    private val provider: ThinClientEditorDocumentationTargetProvider,
    private val editorId: TextControlId,
    private val offset: Int,
    private val initialLifetime: Lifetime? = null,
    private val initialSession: QuickDocSession? = null,
    private val initialElementInfo: QuickDocElementInfo? = null,
) : DocumentationTarget, Pointer<ThinClientDocumentationTarget> {

    /**
     * Scope on the IO dispatcher in which the session request runs.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Read from the provider only on first access, which happens only when no initial lifetime was
     * given.
     */
    private val newLifetime by lazy { provider.nextLifetime}

    /**
     * Written by the session coroutine and read by the presentation; it stays null until that
     * request completes, so location text and icon are absent until then.
     */
    private var computedQuickDocInfo : QuickDocElementInfo? = null


    // Started on first await; remembers the session's initial element info for the presentation
    private val quickDocSessionAsync = scope.async(start = CoroutineStart.LAZY) {
        getQuickDocHostModel(
            provider.project.frontendProjectSession
                .protocolModel
        )
            .startQuickDocSession
            .startSuspending(lifetime, SessionRequest(editorId, offset)).also {
                // A null session result leaves the cached info null.
                computedQuickDocInfo = it?.initialInfo

            }
    }


    /**
     * Returning this makes dereference always yield the same instance, together with its cached
     * session.
     */
    override fun createPointer(): Pointer<out DocumentationTarget> {
        return this
    }

    override fun dereference(): ThinClientDocumentationTarget {
        return this
    }

    /**
     * A target created from a link receives its parent's lifetime, so it never reads
     * provider.nextLifetime.
     */
    val lifetime: Lifetime
        get() = initialLifetime ?: newLifetime

    private suspend fun tryGetOrCreateQuickDocSession(): QuickDocSession? {
        // A dead lifetime yields null here, so documentation and link resolution return nothing
        // and the session request is never started.
        if (lifetime.isNotAlive ) return null

        // An injected session skips the async request entirely, which leaves computedQuickDocInfo
        // null; the presentation then relies on initialElementInfo.
        return initialSession ?: quickDocSessionAsync.await()
    }

    private suspend fun tryGetOrCreateQuickDocElementInfo(): QuickDocElementInfo? {
        // Injected element info is returned without the lifetime check.
        return initialElementInfo ?: tryGetOrCreateQuickDocSession()?.initialInfo
    }


    override fun computePresentation() = object : TargetPresentation {
        override fun getBackgroundColor(): Color? {
            return null
        }

        override fun getIcon(): Icon? {
            return null
        }

        override fun getPresentableText(): String? {
            return PlatformFrontendSplitBundle.message("")
        }

        override fun getPresentableTextAttributes(): TextAttributes? {
            return null
        }

        override fun getContainerText(): String? {
            return null
        }

        override fun getContainerTextAttributes(): TextAttributes? {
            return null
        }

        override fun getLocationText(): String? {
            // Prefers injected info; computed info exists only once the session request has
            // finished.
            val elementInfo = initialElementInfo ?: computedQuickDocInfo
            return elementInfo?.locationText
        }

        override fun getLocationIcon(): Icon? {
            val elementInfo = initialElementInfo ?: computedQuickDocInfo ?: return null
            return elementInfo.locationIcon?.fromModel()
        }
    }


    override fun computeDocumentation(): DocumentationResult {

        return DocumentationResult.asyncDocumentation {
            // Each missing piece, whether no session, no description or a null highlighting
            // result, ends in a null result instead of an error.
            val elementInfo = tryGetOrCreateQuickDocElementInfo() ?: return@asyncDocumentation null
            val description = elementInfo.descriptionHtml ?: return@asyncDocumentation null

            val highlightedDocumentation = RichTextHtmlUtils.highlightAttributedParts(description) ?: return@asyncDocumentation null
            return@asyncDocumentation  DocumentationResult.documentation(highlightedDocumentation)


        }
    }


    suspend fun resolveLink(url: String): LinkResolveResult? {
        val session = tryGetOrCreateQuickDocSession() ?: return null
        // The link lookup runs under the same lifetime, and the returned target reuses this
        // session.
        val elementInfo = session.fetchInfoByLink.startSuspending(lifetime, url)
        return LinkResolveResult.resolvedTarget(ThinClientDocumentationTarget( provider, editorId, offset, lifetime, session, elementInfo))
    }
}
