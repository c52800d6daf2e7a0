// Stand-in for the rd ide's generated console-filter model: the client asks the host to filter
// console text and to follow a hyperlink it was given.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Signal

enum class FilterKind { Console, StackTrace, All }

data class TextAttributesKeyModel(val externalName: String)
data class HighlighterPropertiesModel(val attributesKey: String)

sealed class FilterHighlighterModelBase {
  abstract val id: Long
}

data class FilterHighlighterModel(
  val key: TextAttributesKeyModel, override val id: Long, val properties: HighlighterPropertiesModel, val start: Int, val end: Int,
) : FilterHighlighterModelBase()

data class FilterHyperlinkModel(
  val includeInOccurenceNavigation: Boolean, val key: TextAttributesKeyModel, override val id: Long,
  val properties: HighlighterPropertiesModel, val start: Int, val end: Int,
) : FilterHighlighterModelBase()

class FilterContext(val text: String, val filterKind: FilterKind)
class FilterNavigateContext(val text: String, val filterKind: FilterKind, val hyperlink: FilterHyperlinkModel)

class FilterProviderModel {
  val applyFilter = RdCall<FilterContext, List<FilterHighlighterModelBase>>()
  val navigate = Signal<FilterNavigateContext>()
}

val Solution.filterProviderModel: FilterProviderModel get() = getOrCreateExtension(FilterProviderModel::class.java) { FilterProviderModel() }
