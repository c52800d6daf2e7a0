// Stand-in for the host platform's colours of the frame header's toolbar.
package com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar

import java.awt.Color
import javax.swing.JComponent

/** The background of a header toolbar item in the given pop state (-1 pressed, 1 hovered), null when it has none. */
fun getHeaderBackgroundColor(component: JComponent, state: Int): Color? = when (state) {
  -1 -> Color(0x3C3F41)
  1 -> Color(0x45484A)
  else -> null
}
