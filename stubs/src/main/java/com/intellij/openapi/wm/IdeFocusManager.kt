// Stand-in for the host platform's focus manager: the IDE window that had the focus last.
package com.intellij.openapi.wm

import java.awt.KeyboardFocusManager
import java.awt.Window

open class IdeFocusManager {
  open val lastFocusedIdeWindow: Window? get() = KeyboardFocusManager.getCurrentKeyboardFocusManager().activeWindow

  companion object {
    private val global = IdeFocusManager()
    @JvmStatic fun getGlobalInstance(): IdeFocusManager = global
  }
}
