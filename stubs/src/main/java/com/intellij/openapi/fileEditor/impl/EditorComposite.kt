// Stand-in for the host platform's editor composites: the editors of one file in a tab, one of them
// selected; a composite is available once its editors are made.
package com.intellij.openapi.fileEditor.impl

import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider
import com.intellij.openapi.vfs.VirtualFile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class EditorComposite(val file: VirtualFile) {
  private val selected = MutableStateFlow<FileEditorWithProvider?>(null)

  @Volatile
  var isAvailable = false
    private set

  var allEditorsWithProviders: List<FileEditorWithProvider> = emptyList()
    private set

  val selectedEditorWithProvider: StateFlow<FileEditorWithProvider?> get() = selected

  /** Makes the composite available with its editors, the first one selected. */
  fun setEditors(editors: List<FileEditorWithProvider>) {
    allEditorsWithProviders = editors
    isAvailable = true
    selected.value = editors.firstOrNull()
  }

  fun setSelectedEditor(editor: FileEditorWithProvider?) {
    selected.value = editor
  }
}
