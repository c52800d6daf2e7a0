// Stand-in for the host platform's tree visitors and its asynchronous tree model (here the model answers at once).
package com.intellij.ui.tree

import com.intellij.openapi.util.Disposable
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises
import javax.swing.event.TreeSelectionEvent
import javax.swing.event.TreeSelectionListener
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

fun interface TreeVisitor {
  enum class Action { INTERRUPT, CONTINUE, SKIP_CHILDREN, SKIP_SIBLINGS }

  fun visit(path: TreePath): Action

  companion object {
    /** Walks [model] depth first from its root; the path where the visitor interrupts, or null. */
    fun walk(model: TreeModel, visitor: TreeVisitor): TreePath? {
      fun visit(path: TreePath): Pair<Action, TreePath?> {
        val action = visitor.visit(path)
        if (action == Action.INTERRUPT) return action to path
        if (action == Action.CONTINUE) {
          val node = path.lastPathComponent
          for (i in 0 until model.getChildCount(node)) {
            val (childAction, found) = visit(path.pathByAddingChild(model.getChild(node, i)))
            if (found != null) return childAction to found
            if (childAction == Action.SKIP_SIBLINGS) break
          }
        }
        return action to null
      }
      val root = model.root ?: return null
      return visit(TreePath(root)).second
    }
  }
}

class AsyncTreeModel(private val model: TreeModel, showLoadingNode: Boolean, parent: Disposable) : TreeModel by model {
  fun accept(visitor: TreeVisitor, allowLoading: Boolean): Promise<TreePath?> = Promises.resolvedPromise(TreeVisitor.walk(model, visitor))
}

/** Keeps a selection when its node is replaced: the stand-in's trees keep their nodes, so there is nothing to restore. */
class RestoreSelectionListener : TreeSelectionListener {
  override fun valueChanged(event: TreeSelectionEvent) {}
}
