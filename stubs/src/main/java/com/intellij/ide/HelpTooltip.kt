// Stand-in for the host platform's help tooltip: a description installed on a component.
package com.intellij.ide

import javax.swing.JComponent

class HelpTooltip {
  var description: String? = null
    private set

  fun setDescription(description: String?): HelpTooltip = apply { this.description = description }

  fun installOn(component: JComponent) {
    component.putClientProperty(KEY, this)
  }

  companion object {
    private const val KEY = "HelpTooltip"

    @JvmStatic fun dispose(component: JComponent) {
      component.putClientProperty(KEY, null)
    }

    /** Hides the tooltip if it shows; the stand-in never shows a popup. */
    @JvmStatic fun hide(component: JComponent) {}
  }
}
