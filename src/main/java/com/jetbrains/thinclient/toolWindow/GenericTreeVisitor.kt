package com.jetbrains.thinclient.toolWindow

import com.intellij.ui.tree.TreeVisitor
import javax.swing.tree.TreePath

/** A tree node that stands for a node of the backend's tree, known by its id. */
interface IdentifiedTreeNode {
  val id: Int
}

/**
 * Finds the path to the node with [id] in a tree whose nodes carry the backend's ids: [parentOf] gives the id of a
 * node's parent (null at the top), so only the branches leading to the node are entered.
 */
open class GenericTreeVisitor(private val id: Int, private val parentOf: (Int) -> Int?) : TreeVisitor {
  private val ancestors: Set<Int> by lazy { generateSequence(parentOf(id)) { parentOf(it) }.toSet() }

  override fun visit(path: TreePath): TreeVisitor.Action {
    val nodeId = (path.lastPathComponent as? IdentifiedTreeNode)?.id ?: return TreeVisitor.Action.CONTINUE
    return when (nodeId) {
      id -> TreeVisitor.Action.INTERRUPT
      in ancestors -> TreeVisitor.Action.CONTINUE
      else -> TreeVisitor.Action.SKIP_CHILDREN
    }
  }
}
