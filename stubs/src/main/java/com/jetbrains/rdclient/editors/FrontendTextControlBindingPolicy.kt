// Stand-in for the frontend's text control binding policies: the first policy that answers YES or NO decides
// whether an editor is bound to the backend's text control.
package com.jetbrains.rdclient.editors

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.util.ThreeState

interface FrontendTextControlBindingPolicy {
  fun shouldBind(editor: Editor): ThreeState

  companion object {
    val EP_NAME = ExtensionPointName<FrontendTextControlBindingPolicy>("com.jetbrains.rdclient.editors.FrontendTextControlBindingPolicy")

    fun shouldBind(editor: Editor): Boolean =
      EP_NAME.extensionList.map { it.shouldBind(editor) }.firstOrNull { it != ThreeState.UNSURE } == ThreeState.YES
  }
}
