package com.jetbrains.rdserver.vfs

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.fileEditor.impl.FileDocumentBindingListener
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.util.application
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rdserver.document.BackendDocumentHostListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.merge
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** Sends a file's extra data to the clients again whenever its document binding or its document's synchronisation changes. */
class BackendVirtualFileExtrasSynchronizer {
  fun synchronizeFileDataConsideringDocuments(virtualFile: VirtualFile, scope: CoroutineScope, synchronize: suspend () -> Unit) {
    val bindingChanges = callbackFlow {
      val connection = application.messageBus.connect()
      connection.subscribe(FileDocumentBindingListener.TOPIC,
                           BackendVirtualFileExtrasSynchronizerSynchronizeFileDataConsideringDocumentsFileDocumentBindingChangesClosure(virtualFile)(this))
      awaitClose { connection.dispose() }
    }
    val syncStateChanges = callbackFlow {
      val connection = application.messageBus.connect()
      connection.subscribe(BackendDocumentHostListener.TOPIC,
                           BackendVirtualFileExtrasSynchronizerSynchronizeFileDataConsideringDocumentsDocumentSyncStateChangesClosure(virtualFile)(this))
      awaitClose { connection.dispose() }
    }
    merge(bindingChanges, syncStateChanges).collectLatestIn(scope) {
      logger.debug("Synchronizing the extras of $virtualFile")
      synchronize()
    }
  }
}

internal class BackendVirtualFileExtrasSynchronizerSynchronizeFileDataConsideringDocumentsDocumentSyncStateChangesClosure1x1(
  private val virtualFile: VirtualFile,
  private val scope: kotlinx.coroutines.channels.ProducerScope<Unit>,
) : BackendDocumentHostListener {
  override fun documentSyncStateChanged(file: VirtualFile) {
    if (file == virtualFile) scope.trySend(Unit)
  }
}

private val fileIds = ConcurrentHashMap<ClientAppSession, ConcurrentHashMap<VirtualFile, RdFileId>>()
private val nextFileId = AtomicInteger()

/** The id under which the client knows the file; given on first use. */
fun VirtualFile.bind(session: ClientAppSession): RdFileId? =
  fileIds.computeIfAbsent(session) { ConcurrentHashMap() }.computeIfAbsent(this) { RdFileId(nextFileId.incrementAndGet()) }
