package com.jetbrains.thinclient.projectView.nodes

import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.codeWithMe.model.RdProjectViewAsyncPane
import com.jetbrains.codeWithMe.model.RdProjectViewItem
import com.jetbrains.thinclient.toolWindow.IdentifiedTreeNode

/** A node of the client's project view: one item of the backend's pane. */
class ThinClientProjectViewNode(project: Project, val model: RdProjectViewAsyncPane, item: RdProjectViewItem) :
  AbstractTreeNode<RdProjectViewItem>(project, item), IdentifiedTreeNode {
  override val id: Int get() = value.id

  val virtualFile: VirtualFile? get() = value.path?.let { LocalFileSystem.getInstance().findFileByPath(it) }

  override fun getChildren(): Collection<AbstractTreeNode<*>> =
    model.items.values.filter { it.parentId == id }.map { ThinClientProjectViewNode(project, model, it) }

  override fun getName(): String = value.name ?: ""

  override fun equals(other: Any?) = other is ThinClientProjectViewNode && other.id == id

  override fun hashCode() = id
}
