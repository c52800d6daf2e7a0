package com.jetbrains.rdserver.daemon.tooltips

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.jetbrains.rd.actions.TooltipActionId

/** The host action behind an intention that a client's highlighting tooltip offers. */
class BackendTooltipActionProvider {
  fun getAction(editor: Editor, project: Project, intention: IntentionAction): AnAction =
    BackendTooltipActionProviderGetActionClosure(editor, project, intention, TooltipActionId(intention.text))
}
