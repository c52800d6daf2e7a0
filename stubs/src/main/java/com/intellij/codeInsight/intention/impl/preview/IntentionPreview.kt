// Stand-in for the host platform's intention previews: what an intention would do, as the intention tells it.
package com.intellij.codeInsight.intention.impl.preview

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile
import java.util.concurrent.Callable

sealed class IntentionPreviewInfo {
  object Empty : IntentionPreviewInfo()
  class Html(val content: String) : IntentionPreviewInfo()

  companion object {
    @JvmField val EMPTY: IntentionPreviewInfo = Empty
  }
}

class IntentionPreviewComputable(
  private val project: Project,
  private val action: IntentionAction,
  private val file: PsiFile,
  private val editor: Editor,
  @Suppress("unused") private val fixOffset: Int,
) : Callable<IntentionPreviewInfo> {
  override fun call(): IntentionPreviewInfo = action.generatePreview(project, editor, file)
}
