/*
 * Returns true only for a null selection while the composite is not yet available; because
 * dropWhile uses it, nulls arriving after the first false result still pass.
 */
package com.jetbrains.rdserver.fileEditors

import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider
import com.intellij.openapi.fileEditor.impl.EditorComposite

internal class SelectionFlowAvailable(
  private val composite: EditorComposite,
) {
  suspend operator fun invoke(it: FileEditorWithProvider?): Boolean {
    return it == null && !composite.isAvailable
  }
}
