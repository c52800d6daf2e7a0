// Stand-in for the rd ide's document synchronizers: a document a client holds a copy of, which sends
// its text into the patch engine's changes.
package com.jetbrains.rd.ide.document

import com.intellij.openapi.editor.Document
import com.jetbrains.rd.ide.model.RdDocumentInitItem
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.ide.requests.PatchEngine

open class DocumentSynchronizer(val document: Document, val fileId: RdFileId)

class PatchEngineDocumentSynchronizer(document: Document, fileId: RdFileId, private val engine: PatchEngine) : DocumentSynchronizer(document, fileId) {
  /** The whole text, into the engine's open session, as the client's copy starts from it. */
  fun sendInitialTextChange() = engine.currentChangeScope.pushChange(RdDocumentInitItem(fileId, document.text))
}
