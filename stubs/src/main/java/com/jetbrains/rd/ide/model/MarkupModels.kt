// Stand-in for the platform's generated markup models: the highlighters a client shows, by id.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.ViewableMap

data class RdHighlighterModel(val start: Int, val end: Int, val textAttributesKeys: List<String>)

class RdMarkupModel {
  val highlighters = ViewableMap<Long, RdHighlighterModel>()
}
