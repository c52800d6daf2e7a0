// Stand-in for the host platform's HTML builder.
package com.intellij.openapi.util.text


open class HtmlChunk(private val html: String) {
  override fun toString() = html

  class Element(val tag: String) : HtmlChunk("<$tag/>") {
    fun wrap(content: String) = HtmlChunk("<$tag>$content</$tag>")
  }

  companion object {
    @JvmStatic fun html(): Element = Element("html")
  }
}

class HtmlBuilder {
  private val content = StringBuilder()

  fun append(text: String): HtmlBuilder = apply { content.append(escape(text)) }
  fun append(chunk: HtmlChunk): HtmlBuilder = apply { content.append(chunk) }
  fun br(): HtmlBuilder = apply { content.append("<br/>") }
  fun wrapWith(element: HtmlChunk.Element): HtmlChunk = element.wrap(content.toString())

  private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
}
