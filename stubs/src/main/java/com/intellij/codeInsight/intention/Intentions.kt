// Stand-in for the host platform's intention actions: quick fixes and intentions that change a file in an editor.
package com.intellij.codeInsight.intention

import com.intellij.codeInsight.intention.impl.preview.IntentionPreviewInfo
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile

interface IntentionAction {
  val text: String
  fun invoke(project: Project, editor: Editor?, file: PsiFile?)
  fun generatePreview(project: Project, editor: Editor, file: PsiFile): IntentionPreviewInfo = IntentionPreviewInfo.EMPTY
}

interface CustomizableIntentionAction : IntentionAction {
  val isShowIcon: Boolean
  val isSelectable: Boolean
  val isShowSubmenu: Boolean
  val tooltipText: String?
}

/** An intention that wraps another. */
interface IntentionActionDelegate {
  val delegate: IntentionAction

  companion object {
    @JvmStatic fun unwrap(action: IntentionAction): IntentionAction =
      if (action is IntentionActionDelegate) unwrap(action.delegate) else action
  }
}

interface PriorityAction {
  enum class Priority { TOP, HIGH, NORMAL, LOW, BOTTOM }

  fun getPriority(): Priority
}
