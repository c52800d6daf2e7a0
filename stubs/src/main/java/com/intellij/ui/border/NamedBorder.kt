// Stand-in for the host platform's named border: a border that answers to a name and paints as its delegate.
package com.intellij.ui.border

import java.awt.Component
import java.awt.Graphics
import java.awt.Insets
import javax.swing.border.Border

class NamedBorder(val name: String, private val delegate: Border) : Border {
  override fun paintBorder(c: Component, g: Graphics, x: Int, y: Int, width: Int, height: Int) = delegate.paintBorder(c, g, x, y, width, height)
  override fun getBorderInsets(c: Component): Insets = delegate.getBorderInsets(c)
  override fun isBorderOpaque(): Boolean = delegate.isBorderOpaque
}
