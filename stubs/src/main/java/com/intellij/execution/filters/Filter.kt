// Stand-in for the host platform's console filters: a filter finds highlighted ranges and hyperlinks
// in console text.
package com.intellij.execution.filters

import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.colors.TextAttributes
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project

interface HyperlinkInfo {
  fun navigate(project: Project)
  fun includeInOccurenceNavigation(): Boolean = true
}

interface Filter {
  class ResultItem(
    val highlightStartOffset: Int,
    val highlightEndOffset: Int,
    val hyperlinkInfo: HyperlinkInfo?,
    val highlightAttributes: TextAttributes? = null,
    val followedHyperlinkAttributes: TextAttributes? = null,
  )

  class Result(val resultItems: List<ResultItem>)

  /** Filters one line that ends at [entireLength] in the whole text. */
  fun applyFilter(line: String, entireLength: Int): Result?
}

/** A filter with a second, slower pass over the whole document. */
interface HeavyFilter : Filter {
  fun applyHeavyFilter(document: Document, startOffset: Int, startLineNumber: Int, consumer: (Filter.Result) -> Unit)
}

/** Runs several filters as one, collecting the results of all. */
class CompositeFilter(@Suppress("UNUSED_PARAMETER") project: Project, private val filters: List<Filter>) : Filter {
  override fun applyFilter(line: String, entireLength: Int): Filter.Result? =
    filters.mapNotNull { it.applyFilter(line, entireLength) }.flatMap { it.resultItems }.takeIf { it.isNotEmpty() }?.let { Filter.Result(it) }

  fun shouldRunHeavy(): Boolean = filters.any { it is HeavyFilter }

  fun applyHeavyFilter(document: Document, startOffset: Int, startLineNumber: Int, consumer: (Filter.Result) -> Unit) =
    filters.filterIsInstance<HeavyFilter>().forEach { it.applyHeavyFilter(document, startOffset, startLineNumber, consumer) }
}

interface ConsoleFilterProvider {
  fun getDefaultFilters(project: Project): Array<Filter>

  companion object {
    @JvmField val FILTER_PROVIDERS = ExtensionPointName<ConsoleFilterProvider>("com.intellij.consoleFilterProvider")
  }
}
