/*
 * Runs the IDE's console and stack-trace filters on the backend over text sent by a client
 * session, and answers over the rd protocol with highlight and hyperlink models or performs
 * navigation. Binding to the protocol model starts on the UI thread when the service is created
 * and is tied to the service lifetime. Both protocol handlers rebuild the text as a read-only
 * document, run a composite filter over it line by line and then as a heavy pass, and convert each
 * result item with createModel. Navigation re-runs the same filtering and picks the item whose
 * model equals the clicked hyperlink, so it depends on createModel giving equal models for equal
 * items and ids.
 */
package com.jetbrains.rdserver.filters

import com.intellij.execution.filters.CompositeFilter
import com.intellij.execution.filters.ConsoleFilterProvider
import com.intellij.execution.filters.Filter
import com.intellij.execution.impl.EditorHyperlinkSupport
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.editor.colors.CodeInsightColors
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.extensions.AreaInstance
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.util.launchOnUi
import com.intellij.unscramble.AnalyzeStacktraceUtil
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.FilterHighlighterModel
import com.jetbrains.rd.ide.model.FilterHighlighterModelBase
import com.jetbrains.rd.ide.model.FilterHyperlinkModel
import com.jetbrains.rd.ide.model.FilterKind
import com.jetbrains.rd.ide.model.filterProviderModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.daemon.BackendHighlighterRegistrationsHost
import com.jetbrains.rdserver.daemon.toModel

class BackendConsoleFilterHost(private val session: ClientProjectSession) : LifetimedService() {
  companion object {
    private val LOG = Logger.getInstance(BackendConsoleFilterHost::class.java)
  }

  /**
   * Source of the ids given to models in applyFilter, incremented once per result item; navigate
   * reuses the id carried by the incoming hyperlink instead.
   */
  private var idCounter: Long = 0

  init {
    serviceLifetime.launchOnUi { bindWithModel() }
  }

  private fun bindWithModel() {
    val model = session.protocolModel.filterProviderModel
    // The clicked hyperlink is found again by recomputing items from the same text and kind and
    // building each model with the hyperlink's own id; if none compares equal, nothing is
    // navigated.
    model.navigate.advise(serviceLifetime) { context ->
      val items = ReadAction.nonBlocking<Filter.ResultItem?> {
        calculateItems(context.text, context.filterKind).find { item ->
          createModel(item, context.hyperlink.id) == context.hyperlink
        }
      }
        .expireWhen { serviceLifetime.isNotAlive }
        .withDocumentsCommitted(session.project)

      // Navigation runs on the UI thread with any modality, so it still runs while a modal dialog
      // is open.
      items.finishOnUiThread(ModalityState.any()) { item ->
        item?.let { hyperlink ->
          hyperlink.hyperlinkInfo?.navigate(session.project)
        }
      }.submit(AppExecutorUtil.getAppExecutorService())
    }

    // The task is returned at once and filled later from a background read action that is dropped
    // when the service lifetime ends.
    model.applyFilter.set { _, context ->
      val result = RdTask<List<FilterHighlighterModelBase>>()
      ReadAction.nonBlocking(Runnable {
        // A failure during filtering is logged and answered with an empty list; items for which
        // createModel returns null are left out.
        val getItems = kotlin.runCatching {
          calculateItems(context.text, context.filterKind).mapNotNull {
            createModel(it, idCounter++)
          }
        }.getOrLogException(LOG)

        result.set(getItems ?: emptyList())
      })
        .expireWhen { serviceLifetime.isNotAlive }
        .withDocumentsCommitted(session.project)
        .submit(AppExecutorUtil.getAppExecutorService())

      result
    }
  }

  private fun calculateItems(text: String, filterKind: FilterKind): List<Filter.ResultItem> {
    val document = DocumentImpl(text, true)
    document.setReadOnly(true)
    val filter = createFilter(filterKind)
    val result = mutableListOf<Filter.ResultItem>()
    for (idx in 0..<document.lineCount) {
      val offset = document.getLineStartOffset(idx)
      val lineText = EditorHyperlinkSupport.getLineText(document, idx, true)
      // The second argument is the end offset of the line within the whole text: a line starting
      // at offset 10 whose text with its line break is 4 characters long gives 14.
      filter.applyFilter(lineText, offset + lineText.length)?.let { res ->
        result.addAll(res.resultItems)
      }
    }
    // Heavy filters run once over the whole document, after the per-line pass, and add their items
    // to the same list.
    if (filter.shouldRunHeavy()) {
      filter.applyHeavyFilter(document, 0, 0) { res ->
        result.addAll(res.resultItems)
      }
    }
    return result
  }

  private fun createFilter(filterKind: FilterKind): CompositeFilter {
    val project: Project = session.project
    // FilterKind.All turns on both the stack-trace and the console filter sets.
    val getStackTraceFilters = filterKind == FilterKind.StackTrace || filterKind == FilterKind.All
    val getConsoleFilters = filterKind == FilterKind.Console || filterKind == FilterKind.All

    val filters = buildList {
      if (getStackTraceFilters) {
        AnalyzeStacktraceUtil.EP_NAME.getExtensions(project as AreaInstance).let { filters -> this.addAll(filters) }
      }

      if (getConsoleFilters) {
        ConsoleFilterProvider.FILTER_PROVIDERS.extensionList.forEach { provider ->
          this.addAll(provider.getDefaultFilters(project).toList())
        }
      }
    }

    return CompositeFilter(project, filters)
  }

  private fun createModel(item: Filter.ResultItem, id: Long): FilterHighlighterModelBase? {
    val editorColorsScheme = EditorColorsManager.getInstance().globalScheme

    // Followed-hyperlink attributes take priority; otherwise the key comes from tryRecoverKey, and
    // it can be null.
    val modelKey = item.followedHyperlinkAttributes?.let { CodeInsightColors.FOLLOWED_HYPERLINK_ATTRIBUTES } ?: tryRecoverKey(
      editorColorsScheme,
      item.highlightAttributes
    )
    when (val info = item.hyperlinkInfo) {
      // A plain highlight has no fallback key, so without one it is logged and dropped.
      null -> {
        val key = modelKey ?: run {
          LOG.warn("${"˛Ű˛ 敗湖獜潗敯向揇杓䁞楴扵整潜⁲潆⁲欁㴹"}${item.highlightAttributes}")
          return null
        }

        return FilterHighlighterModel(
          key.toModel(),
          id,
          BackendHighlighterRegistrationsHost.createDefaultProperties(key),
          item.highlightStartOffset,
          item.highlightEndOffset,
        )
      }
      else -> {
        val includeInOccurenceNavigation = info.includeInOccurenceNavigation()

        // Hyperlinks without a usable key fall back to the standard hyperlink attributes.
        val key = modelKey ?: CodeInsightColors.HYPERLINK_ATTRIBUTES
        return FilterHyperlinkModel(
          includeInOccurenceNavigation,
          key.toModel(),
          id,
          BackendHighlighterRegistrationsHost.createDefaultProperties(key),
          item.highlightStartOffset,
          item.highlightEndOffset
        )
      }
    }
  }
}
