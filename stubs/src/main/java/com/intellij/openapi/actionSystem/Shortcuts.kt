// Stand-in for the host platform's shortcuts.
package com.intellij.openapi.actionSystem

import javax.swing.KeyStroke

class ShortcutSet(val keyStrokes: List<KeyStroke>)

interface ShortcutProvider {
  val shortcut: ShortcutSet?
}
