package com.jetbrains.rdserver.undo

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.command.undo.DocumentReference
import com.intellij.openapi.command.undo.UndoManager
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rdserver.vfs.bind

/** The project's undo manager on the host; undo and redo run on the clients, so none is in progress here. */
class BackendUndoManager(project: Project) : UndoManager(project) {
  fun isUndoInProgress(): Boolean = false
  fun isRedoInProgress(): Boolean = false

  /** Whether an undo or redo that a client asked for is being carried out. */
  fun isFrontendRequestProcessing(): Boolean = false

  /** The id under which the client knows the file of the reference. */
  fun getFileId(session: ClientAppSession, docRef: DocumentReference): RdFileId? = docRef.file?.bind(session)
}
