package com.jetbrains.rdserver.projectView

import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.client.ClientProjectSession

/** The nodes a client has selected in a project-view pane, by their ids. */
class BackendProjectViewSelection(private val binding: BackendProjectViewPaneBinding, val ids: List<Int>) {
  fun getNodes(session: ClientProjectSession): List<AbstractTreeNode<*>> =
    if (session.project == binding.project) binding.getNodes(ids) else emptyList()
}
