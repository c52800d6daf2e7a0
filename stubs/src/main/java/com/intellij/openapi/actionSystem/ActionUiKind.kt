// Stand-in for the host platform's kinds of UI an action is invoked from, and the action button component.
package com.intellij.openapi.actionSystem

enum class ActionUiKind { NONE, TOOLBAR, POPUP, MAIN_MENU }

interface ActionButtonComponent {
  /** 0 normal, 1 hovered, -1 pressed, 2 focused. */
  fun getPopState(): Int
}
