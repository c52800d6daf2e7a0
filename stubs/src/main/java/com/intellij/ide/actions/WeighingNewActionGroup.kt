// Stand-in for the host platform's "New" action group: enabled for a project.
package com.intellij.ide.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent

open class WeighingNewActionGroup : ActionGroup() {
  override fun getChildren(e: AnActionEvent?): Array<AnAction> = emptyArray()

  override fun update(e: AnActionEvent) {
    e.presentation.isEnabled = e.project != null
  }
}
