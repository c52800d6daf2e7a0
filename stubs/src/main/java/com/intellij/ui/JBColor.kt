// Stand-in for the host platform's JBColor: a colour with a light and a dark value; the light one is used.
package com.intellij.ui

import java.awt.Color

open class JBColor(regular: Color, dark: Color) : Color(regular.red, regular.green, regular.blue, regular.alpha) {
  constructor(regular: Int, dark: Int) : this(Color(regular, true), Color(dark, true))
  constructor(rgb: Int) : this(Color(rgb), Color(rgb))

  companion object {
    @JvmField val GRAY: JBColor = JBColor(Color.GRAY, Color.GRAY)
    @JvmField val MAGENTA: JBColor = JBColor(Color.MAGENTA, Color.MAGENTA)
    @JvmStatic fun border(): Color = GRAY
    @JvmStatic fun namedColor(name: String?, default: Color): JBColor = default as? JBColor ?: JBColor(default, default)
    @JvmField val PanelBackground: JBColor = JBColor(Color(0xF7F8FA), Color(0x2B2D30))
    @JvmStatic fun foreground(): Color = Color.BLACK
  }
}

/** The dark theme's named colours. */
object DarculaColors {
  @JvmField val BLUE: Color = Color(0x589DF6)
  @JvmField val RED: Color = Color(0xFA4A4A)
}
