// Stand-in for the host platform's action helpers: the client-property key of a presentation's inline actions.
package com.intellij.openapi.actionSystem.ex

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.util.Key

object ActionUtil {
  @JvmField val INLINE_ACTIONS: Key<List<AnAction>> = Key.create("inline.actions")

  @JvmStatic fun updateAction(action: AnAction, e: com.intellij.openapi.actionSystem.AnActionEvent) = action.update(e)
  @JvmStatic fun performAction(action: AnAction, e: com.intellij.openapi.actionSystem.AnActionEvent) = action.actionPerformed(e)
}
