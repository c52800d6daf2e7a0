// Stand-in for the host platform's common shortcuts.
package com.intellij.openapi.actionSystem

import java.awt.event.KeyEvent
import javax.swing.KeyStroke

object CommonShortcuts {
  @JvmField val ENTER = ShortcutSet(listOf(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)))
  @JvmField val ESCAPE = ShortcutSet(listOf(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0)))
}
