// Stand-in for the host platform's marks on components for remote UI: which ones convert well into
// client controls, which may not be converted, and which paint quickly.
package com.intellij.ui

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key
import javax.swing.JComponent

object RemoteTransferUIManager {
  private const val FORBIDDEN = "remote.transfer.beControlization.forbidden"
  private const val WELL = "remote.transfer.wellBeControlizable"
  private const val SLOW = "remote.transfer.paintedSlowly"
  private val FORBIDDEN_EDITOR = Key.create<Boolean>(FORBIDDEN)

  @JvmStatic fun forbidBeControlizationInLux(component: JComponent) = component.putClientProperty(FORBIDDEN, true)
  @JvmStatic fun forbidBeControlizationInLux(editor: Editor) = editor.putUserData(FORBIDDEN_EDITOR, true)
  @JvmStatic fun setWellBeControlizable(component: JComponent) = component.putClientProperty(WELL, true)
  @JvmStatic fun setPaintedSlowly(component: JComponent) = component.putClientProperty(SLOW, true)

  @JvmStatic fun isBeControlizationForbiddenInLux(component: JComponent): Boolean = component.getClientProperty(FORBIDDEN) == true
  @JvmStatic fun isBeControlizationForbiddenInLux(editor: Editor): Boolean = editor.getUserData(FORBIDDEN_EDITOR) == true
  @JvmStatic fun isWellBeControlizable(component: JComponent): Boolean = component.getClientProperty(WELL) == true
  @JvmStatic fun isPaintedQuickly(component: JComponent): Boolean = component.getClientProperty(SLOW) != true
}
