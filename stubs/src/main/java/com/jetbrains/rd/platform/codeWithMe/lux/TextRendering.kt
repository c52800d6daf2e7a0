// Stand-in for the platform's conversions between AWT text rendering hints and their rd model values.
package com.jetbrains.rd.platform.codeWithMe.lux

import com.jetbrains.codeWithMe.model.TextAntialiasing
import java.awt.RenderingHints

fun textAntiAliasingHintToLx(hint: Any?): TextAntialiasing = when (hint) {
  RenderingHints.VALUE_TEXT_ANTIALIAS_OFF -> TextAntialiasing.Off
  RenderingHints.VALUE_TEXT_ANTIALIAS_ON, RenderingHints.VALUE_TEXT_ANTIALIAS_GASP -> TextAntialiasing.Greyscale
  null, RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT -> TextAntialiasing.Default
  else -> TextAntialiasing.Subpixel
}

fun TextAntialiasing.toAwtHint(): Any = when (this) {
  TextAntialiasing.Off -> RenderingHints.VALUE_TEXT_ANTIALIAS_OFF
  TextAntialiasing.Greyscale -> RenderingHints.VALUE_TEXT_ANTIALIAS_ON
  TextAntialiasing.Subpixel -> RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB
  TextAntialiasing.Default -> RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT
}

fun fractionalMetricsEnabled(hint: Any?): Boolean = hint == RenderingHints.VALUE_FRACTIONALMETRICS_ON

fun fractionalMetricsAwtHint(enabled: Boolean): Any =
  if (enabled) RenderingHints.VALUE_FRACTIONALMETRICS_ON else RenderingHints.VALUE_FRACTIONALMETRICS_OFF
