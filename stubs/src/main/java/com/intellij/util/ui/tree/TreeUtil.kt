// Stand-in for the host platform's tree helpers.
package com.intellij.util.ui.tree

import com.intellij.ui.tree.TreeVisitor
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises
import javax.swing.JTree
import javax.swing.tree.TreePath

object TreeUtil {
  /** Home/End/PageUp/PageDown keys of a tree: the Swing tree has them. */
  @JvmStatic fun installActions(tree: JTree) {}

  /** Finds the path the visitor stops at and expands its parents; rejected when there is none. */
  @JvmStatic fun promiseMakeVisible(tree: JTree, visitor: TreeVisitor): Promise<TreePath> {
    val path = TreeVisitor.walk(tree.model, visitor) ?: return Promises.rejectedPromise(NoSuchElementException("no such node"))
    path.parentPath?.let(tree::expandPath)
    return Promises.resolvedPromise(path)
  }

  @JvmStatic fun selectPath(tree: JTree, path: TreePath) {
    tree.selectionPath = path
    tree.scrollPathToVisible(path)
  }
}
