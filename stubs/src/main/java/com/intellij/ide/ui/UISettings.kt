// Stand-in for the host platform's UI settings, listeners of the look and feel, and antialiasing settings.
package com.intellij.ide.ui

import com.intellij.util.messages.Topic
import java.awt.RenderingHints

class UISettings {
  companion object {
    /** The fractional-metrics rendering hint of editors. */
    @JvmStatic val editorFractionalMetricsHint: Any get() = RenderingHints.VALUE_FRACTIONALMETRICS_OFF

    /** Whether tooltips of the IDE's own components are rich help tooltips (the default) rather than plain ones. */
    @Volatile @JvmStatic var ideHelpTooltipEnabled: Boolean = true

    @JvmStatic fun isIdeHelpTooltipEnabled(): Boolean = ideHelpTooltipEnabled
  }
}

fun interface LafManagerListener {
  fun lookAndFeelChanged(source: LafManager)

  companion object {
    @JvmField val TOPIC = Topic(LafManagerListener::class.java)
  }
}

enum class AntialiasingType(private val hint: Any) {
  SUBPIXEL(RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB), GREYSCALE(RenderingHints.VALUE_TEXT_ANTIALIAS_ON), OFF(RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);

  companion object {
    /** The text antialiasing hint of editors or of the rest of the UI: greyscale by default. */
    @JvmStatic fun getKeyForCurrentScope(inEditor: Boolean): Any? = GREYSCALE.hint
  }
}
