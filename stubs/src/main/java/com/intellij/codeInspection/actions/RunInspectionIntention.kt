// Stand-in for the host platform's intention that runs one inspection over a scope.
package com.intellij.codeInspection.actions

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile

open class RunInspectionIntention(private val inspectionName: String) : IntentionAction {
  override val text: String get() = inspectionName

  override fun invoke(project: Project, editor: Editor?, file: PsiFile?) {}
}
