// Stand-in for the host platform's look of action buttons: fills the button's background by its pop state.
package com.intellij.openapi.actionSystem.ex

import com.intellij.openapi.actionSystem.ActionButtonComponent
import java.awt.Color
import java.awt.Graphics
import javax.swing.JComponent

open class ActionButtonLook {
  fun <T> paintBackground(g: Graphics, component: T) where T : JComponent, T : ActionButtonComponent {
    val state = component.getPopState()
    if (state == 0) return
    g.color = if (state == -1) PRESSED else HOVERED
    g.fillRect(0, 0, component.width, component.height)
  }

  /** Picks up the colours of a new look and feel; the stand-in's colours are fixed. */
  open fun updateUI() {}

  companion object {
    private val HOVERED = Color(0xDFE1E5)
    private val PRESSED = Color(0xCFD1D5)
    @JvmField val SYSTEM_LOOK: ActionButtonLook = ActionButtonLook()
  }
}
