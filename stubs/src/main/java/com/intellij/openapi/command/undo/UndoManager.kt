// Stand-in for the host platform's undo manager: an undoable action performed in a project is told
// to the project's undo spy.
package com.intellij.openapi.command.undo

import com.intellij.openapi.command.impl.UndoSpy
import com.intellij.openapi.command.impl.UndoableActionType
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

/** A document or a file without one that an undoable action changes. */
class DocumentReference(val file: VirtualFile?)

interface UndoableAction {
  val affectedDocuments: Array<DocumentReference?>?
  val isGlobal: Boolean
  fun undo()
  fun redo()
}

abstract class UndoManager(protected val project: Project) {
  fun undoableActionPerformed(action: UndoableAction) =
    project.getService(UndoSpy::class.java).undoableActionAdded(project, action, UndoableActionType.UNDOABLE_ACTION)

  companion object {
    @JvmStatic fun getInstance(project: Project): UndoManager = project.getService(UndoManager::class.java)
  }
}
