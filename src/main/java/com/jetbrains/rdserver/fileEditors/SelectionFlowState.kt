/*
 * Pairs the composite with a non-null selected editor to form a SelectionState; a null editor
 * yields null, so an empty selection is still passed on.
 */
package com.jetbrains.rdserver.fileEditors

import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider
import com.intellij.openapi.fileEditor.impl.EditorComposite

internal class SelectionFlowState(private val composite: EditorComposite) {
  suspend operator fun invoke(it: FileEditorWithProvider?): SelectionState? {
    return if (it == null) {
      null
    } else {
      SelectionState(composite, it)
    }
  }
}
