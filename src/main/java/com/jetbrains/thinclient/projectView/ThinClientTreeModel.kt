package com.jetbrains.thinclient.projectView

import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.EventQueue
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.event.TreeModelEvent
import javax.swing.event.TreeModelListener
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

/** The tree of the backend's pane items: an invisible root, under it the items without a parent, under each item its children. */
class ThinClientTreeModel(private val binding: ThinClientProjectViewPaneBinding) : TreeModel {
  private val root = Any()
  private val listeners = CopyOnWriteArrayList<TreeModelListener>()

  private fun children(parent: Any): List<ThinClientProjectViewNode> {
    val parentId = (parent as? ThinClientProjectViewNode)?.id
    if (parent !== root && parentId == null) return emptyList()
    return binding.model.items.values.filter { it.parentId == parentId }.sortedBy { it.id }
      .map { ThinClientProjectViewNode(binding.project, binding.model, it) }
  }

  override fun getRoot(): Any = root
  override fun getChild(parent: Any, index: Int): Any = children(parent)[index]
  override fun getChildCount(parent: Any): Int = children(parent).size
  override fun isLeaf(node: Any): Boolean = node !== root && (node as? ThinClientProjectViewNode)?.value?.isLeaf != false
  override fun getIndexOfChild(parent: Any?, child: Any?): Int = parent?.let { children(it).indexOf(child) } ?: -1
  override fun valueForPathChanged(path: TreePath, newValue: Any?) {}
  override fun addTreeModelListener(l: TreeModelListener) { listeners.add(l) }
  override fun removeTreeModelListener(l: TreeModelListener) { listeners.remove(l) }

  /** The whole tree may have changed. */
  fun invalidate() = runOrInvokeLater { listeners.forEach { it.treeStructureChanged(TreeModelEvent(this, TreePath(root))) } }

  /** The nodes at the paths changed: their subtrees when [structure], else only themselves. */
  fun refresh(paths: List<TreePath>, structure: Boolean) = runOrInvokeLater {
    for (path in paths) {
      val event = TreeModelEvent(this, path)
      listeners.forEach { if (structure) it.treeStructureChanged(event) else it.treeNodesChanged(event) }
    }
  }

  /** Runs on the event thread: at once when already there. */
  fun runOrInvokeLater(action: () -> Unit) {
    if (EventQueue.isDispatchThread()) action() else EventQueue.invokeLater(action)
  }
}
