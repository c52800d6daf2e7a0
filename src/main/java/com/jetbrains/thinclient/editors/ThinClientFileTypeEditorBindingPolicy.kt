/*
 * Answers whether an editor should bind to the backend text control: YES when the editor asks for
 * backend binding, otherwise UNSURE.
 */
package com.jetbrains.thinclient.editors

import com.intellij.ide.rpc.shouldBindToBackend
import com.intellij.openapi.editor.Editor
import com.intellij.util.ThreeState
import com.jetbrains.rdclient.editors.FrontendTextControlBindingPolicy

@Suppress("UnstableApiUsage")
private class ThinClientFileTypeEditorBindingPolicy : FrontendTextControlBindingPolicy {
  override fun shouldBind(editor: Editor): ThreeState {
    return if (editor.shouldBindToBackend()) {
      ThreeState.YES
    } else {
      // UNSURE rather than NO, so this policy never refuses binding outright.
      ThreeState.UNSURE
    }
  }
}
