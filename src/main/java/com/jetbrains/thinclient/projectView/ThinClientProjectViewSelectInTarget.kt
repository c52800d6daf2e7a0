package com.jetbrains.thinclient.projectView

import com.intellij.ide.SelectInContext
import com.intellij.ide.SelectInTarget
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises
import javax.swing.tree.TreePath

/** Shows a file in the client's pane: selects the node of the backend's pane item with the file's path. */
class ThinClientProjectViewSelectInTarget(private val pane: ThinClientProjectViewPane) : SelectInTarget {
  override fun canSelect(context: SelectInContext): Boolean = findId(context.virtualFile) != null

  override fun selectIn(context: SelectInContext, requestFocus: Boolean) {
    selectIn(context.project, context.virtualFile, requestFocus)
  }

  fun selectIn(project: Project, file: VirtualFile, requestFocus: Boolean): Promise<TreePath> {
    val id = findId(file) ?: return Promises.rejectedPromise(IllegalArgumentException("not in the pane: $file"))
    return pane.select(id, requestFocus)
  }

  private fun findId(file: VirtualFile): Int? = pane.binding.model.items.values.firstOrNull { it.path == file.path }?.id
}
