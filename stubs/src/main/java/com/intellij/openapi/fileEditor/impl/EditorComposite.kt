// Stand-in for the host platform's editor composite: the editors of one file tab, available once they are loaded,
// one of them selected.
package com.intellij.openapi.fileEditor.impl

import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider
import com.intellij.openapi.vfs.VirtualFile
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

open class EditorComposite(val file: VirtualFile? = null) {
  private val available = CompletableDeferred<Unit>()

  val isAvailable: Boolean get() = available.isCompleted

  fun setAvailable() {
    available.complete(Unit)
  }

  suspend fun waitForAvailable() = available.await()

  private val selected = MutableStateFlow<FileEditorWithProvider?>(null)

  var allEditorsWithProviders: List<FileEditorWithProvider> = emptyList()
    private set

  val selectedEditorWithProvider: StateFlow<FileEditorWithProvider?> get() = selected

  /** Makes the composite available with its editors, the first one selected. */
  fun setEditors(editors: List<FileEditorWithProvider>) {
    allEditorsWithProviders = editors
    setAvailable()
    selected.value = editors.firstOrNull()
  }

  fun setSelectedEditor(editor: FileEditorWithProvider?) {
    selected.value = editor
  }
}
