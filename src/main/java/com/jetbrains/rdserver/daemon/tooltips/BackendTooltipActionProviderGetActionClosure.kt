/*
 * Wraps one intention as an IDE action so that a tooltip can run it. When the action is performed,
 * it finds the PSI file open in the stored editor and hands the intention, with the tooltip
 * action's text, to the intention handler.
 */
package com.jetbrains.rdserver.daemon.tooltips

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.codeInsight.intention.impl.ShowIntentionActionsHandler
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.psi.util.PsiUtilBase
import com.jetbrains.rd.actions.TooltipActionId

class BackendTooltipActionProviderGetActionClosure internal constructor(private val editor: Editor,
                                                                        private val project: Project,
                                                                        private val intention: IntentionAction,
                                                                        private val tooltipActionId: TooltipActionId) : AnAction() {
  override fun actionPerformed(e: AnActionEvent) {
    // If the editor has no PSI file for this project, the action does nothing.
    val file = PsiUtilBase.getPsiFileInEditor(editor, project) ?: return
    ShowIntentionActionsHandler.chooseActionAndInvoke(file, editor, intention, tooltipActionId.myActionText)
  }
}
