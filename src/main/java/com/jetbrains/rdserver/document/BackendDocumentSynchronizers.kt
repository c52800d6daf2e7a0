package com.jetbrains.rdserver.document

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.Document
import com.jetbrains.rd.ide.document.DocumentSynchronizer
import com.jetbrains.rd.ide.document.PatchEngineDocumentSynchronizer
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rdserver.requests.getEngine
import java.util.concurrent.ConcurrentHashMap

/** The documents one client holds copies of, by the id of their file, each with its synchronizer. */
class BackendDocumentSynchronizers(private val session: ClientAppSession) {
  private val synchronizers = ConcurrentHashMap<RdFileId, DocumentSynchronizer>()

  fun bind(fileId: RdFileId, document: Document): DocumentSynchronizer =
    synchronizers.computeIfAbsent(fileId) { PatchEngineDocumentSynchronizer(document, it, getEngine(session)) }

  fun unbind(fileId: RdFileId) {
    synchronizers.remove(fileId)
  }

  operator fun get(fileId: RdFileId): DocumentSynchronizer? = synchronizers[fileId]

  companion object {
    @JvmStatic
    fun getInstance(session: ClientAppSession): BackendDocumentSynchronizers =
      session.getService(BackendDocumentSynchronizers::class.java) ?: error("${session.clientId} holds no per-client services")
  }
}

/** The synchronizer of the client's copy of this document; null when the client holds none. */
fun RdFileId.toSynchronizerOrNull(session: ClientAppSession): DocumentSynchronizer? =
  session.getService(BackendDocumentSynchronizers::class.java)?.get(this)
