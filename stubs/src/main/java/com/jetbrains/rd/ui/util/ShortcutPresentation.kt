// Stand-in for the rd platform's shortcut texts.
package com.jetbrains.rd.ui.util

import com.intellij.openapi.actionSystem.ShortcutSet
import java.awt.event.InputEvent
import java.awt.event.KeyEvent

val ShortcutSet.stringPresentation: List<String>
  get() = keyStrokes.map { stroke ->
    listOfNotNull(InputEvent.getModifiersExText(stroke.modifiers).ifEmpty { null }, KeyEvent.getKeyText(stroke.keyCode)).joinToString("+")
  }
