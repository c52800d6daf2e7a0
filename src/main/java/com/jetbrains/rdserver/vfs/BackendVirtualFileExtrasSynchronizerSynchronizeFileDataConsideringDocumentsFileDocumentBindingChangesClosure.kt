/*
 * Supplies a suspend factory that, given a producer scope, registers interest in one file's
 * document bindings and returns a listener that signals that scope on later changes.
 */
package com.jetbrains.rdserver.vfs

import com.intellij.openapi.fileEditor.impl.FileDocumentBindingListener
import com.intellij.openapi.vfs.VirtualFile
import kotlinx.coroutines.channels.ProducerScope

internal class BackendVirtualFileExtrasSynchronizerSynchronizeFileDataConsideringDocumentsFileDocumentBindingChangesClosure(private val virtualFile: VirtualFile) : suspend (ProducerScope<Unit>) -> FileDocumentBindingListener {
  override suspend fun invoke(scope: ProducerScope<Unit>): FileDocumentBindingListener {
    // Emits one signal before any binding change occurs, so collectors get an initial value;
    // trySend does not suspend and its result is ignored.
    scope.trySend(Unit)
    return FileDocumentBindingChangedListener(virtualFile, scope)
  }
}
