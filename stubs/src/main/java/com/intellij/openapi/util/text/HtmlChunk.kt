// Stand-in for the host platform's HtmlChunk and HtmlBuilder: pieces of HTML that nest and render to text.
package com.intellij.openapi.util.text

abstract class HtmlChunk {
  fun wrapWith(element: Element): Element = element.child(this)

  class Element internal constructor(private val tag: String, private val style: String?, private val children: List<HtmlChunk>) : HtmlChunk() {
    fun child(chunk: HtmlChunk): Element = Element(tag, style, children + chunk)
    fun style(value: String): Element = Element(tag, value, children)
    fun addRaw(html: String?): Element = child(raw(html))
    override fun toString(): String =
      "<$tag${if (style != null) " style=\"$style\"" else ""}>${children.joinToString("")}</$tag>"
  }

  private class Raw(private val text: String) : HtmlChunk() {
    override fun toString(): String = text
  }

  companion object {
    @JvmStatic fun raw(text: String?): HtmlChunk = Raw(text.orEmpty())
    @JvmStatic fun tag(name: String): Element = Element(name, null, emptyList())
    @JvmStatic fun div(style: String?): Element = Element("div", style, emptyList())
    @JvmStatic fun html(): Element = tag("html")
    @JvmStatic fun body(): Element = tag("body")
  }
}

/** Builds HTML from chunks, in order. */
class HtmlBuilder {
  private val chunks = ArrayList<HtmlChunk>()

  fun append(chunk: HtmlChunk): HtmlBuilder = apply { chunks += chunk }
  fun append(text: String): HtmlBuilder = append(HtmlChunk.raw(text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")))
  fun br(): HtmlBuilder = append(HtmlChunk.raw("<br/>"))
  fun wrapWith(element: HtmlChunk.Element): HtmlChunk.Element = chunks.fold(element) { e, c -> e.child(c) }
  override fun toString(): String = chunks.joinToString("")
}
