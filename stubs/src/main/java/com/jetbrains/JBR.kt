// Stand-in for the runtime's extension API: font metrics computed through the JDK's glyph vectors.
package com.jetbrains

import java.awt.Font
import java.awt.font.FontRenderContext

object JBR {
  class FontMetricsAccessor {
    class Metrics(val font: Font, val context: FontRenderContext)

    fun getMetrics(font: Font, context: FontRenderContext): Metrics = Metrics(font, context)

    /** The advance of the code point's glyph. */
    fun codePointWidth(metrics: Metrics, codePoint: Int): Float =
      metrics.font.createGlyphVector(metrics.context, String(Character.toChars(codePoint))).getGlyphMetrics(0).advanceX
  }

  @JvmStatic fun getFontMetricsAccessor(): FontMetricsAccessor = FontMetricsAccessor()
}
