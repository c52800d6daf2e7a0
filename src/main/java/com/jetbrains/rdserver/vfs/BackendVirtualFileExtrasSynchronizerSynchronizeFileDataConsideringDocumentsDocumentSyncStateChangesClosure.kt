/*
 * Supplies a suspend factory that, given a producer scope, builds a document host listener for one
 * virtual file by handing both the file and the scope to the listener class it constructs.
 */
package com.jetbrains.rdserver.vfs

import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rdserver.document.BackendDocumentHostListener
import kotlinx.coroutines.channels.ProducerScope

internal class BackendVirtualFileExtrasSynchronizerSynchronizeFileDataConsideringDocumentsDocumentSyncStateChangesClosure(private val virtualFile: VirtualFile) : suspend (ProducerScope<Unit>) -> BackendDocumentHostListener {
  override suspend fun invoke(scope: ProducerScope<Unit>): BackendDocumentHostListener {
    return BackendVirtualFileExtrasSynchronizerSynchronizeFileDataConsideringDocumentsDocumentSyncStateChangesClosure1x1(virtualFile, scope)
  }
}
