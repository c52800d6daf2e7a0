// Stand-in for the host platform's special actions: separators, empty actions, and
// actions that bring their own component.
package com.intellij.openapi.actionSystem

import javax.swing.JComponent

class Separator : AnAction() {
  override fun actionPerformed(e: AnActionEvent) {}
}

class EmptyAction : AnAction() {
  override fun actionPerformed(e: AnActionEvent) {}
}

interface CustomComponentAction {
  fun createCustomComponent(presentation: Presentation, place: String): JComponent
}
