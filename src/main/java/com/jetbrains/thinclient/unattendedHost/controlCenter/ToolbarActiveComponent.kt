/*
 * Exposes an action toolbar's component as an ActiveComponent, made transparent and borderless.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter

import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.ui.ActiveComponent
import com.intellij.util.ui.JBUI
import javax.swing.JComponent

private class ToolbarActiveComponent(private val rightActionToolbar : ActionToolbar) : ActiveComponent.Adapter() {
  /**
   * apply changes and then returns the toolbar's own component, so the styling persists on it.
   */
  override fun getComponent(): JComponent =
    rightActionToolbar.component.apply {
      isOpaque = false
      border = JBUI.Borders.empty()
    }
}
