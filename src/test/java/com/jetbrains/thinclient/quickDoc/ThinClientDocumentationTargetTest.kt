package com.jetbrains.thinclient.quickDoc

import com.intellij.openapi.project.Project
import com.intellij.platform.backend.documentation.DocumentationResult
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.getQuickDocHostModel
import com.jetbrains.rdclient.client.FrontendProjectSession
import com.jetbrains.rdclient.client.frontendProjectSession
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ThinClientDocumentationTargetTest {
  @Test
  fun `documentation and linked targets come from the backend's quick doc session`() = runBlocking<Unit> {
    val project = Project("/p", "p")
    project.frontendProjectSession = FrontendProjectSession(project, Protocol("frontend"))
    val session = QuickDocSession(QuickDocElementInfo("<b>foo</b>", "Main.kt", null))
    session.fetchInfoByLink.setSuspend { _, url -> QuickDocElementInfo("doc of $url", "Other.kt", null) }
    getQuickDocHostModel(project.frontendProjectSession.protocolModel).startQuickDocSession.setSuspend { _, request -> session.takeIf { request.offset == 7 } }

    val target = ThinClientEditorDocumentationTargetProvider(project).documentationTarget(TextControlId(RdFileId(1), "1"), 7)
    val async = target.computeDocumentation() as DocumentationResult.AsyncDocumentation
    assertEquals("<b>foo</b>", (async.supplier() as DocumentationResult.Documentation).html)
    assertEquals("Main.kt", target.computePresentation().getLocationText())
    // the presentation's text key is hidden
    assertEquals("!!", target.computePresentation().getPresentableText())

    val linked = target.resolveLink("psi_element://bar")!!.target as ThinClientDocumentationTarget
    assertEquals("doc of psi_element://bar", ((linked.computeDocumentation() as DocumentationResult.AsyncDocumentation).supplier() as DocumentationResult.Documentation).html)
  }
}
