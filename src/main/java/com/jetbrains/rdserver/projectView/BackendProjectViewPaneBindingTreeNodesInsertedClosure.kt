package com.jetbrains.rdserver.projectView

/** Background block that forwards a "nodes inserted" event to the binding. */
internal class BackendProjectViewPaneBindingTreeNodesInsertedClosure(private val binding: BackendProjectViewPaneBinding, private val node: Any?, private val isLeaf: Boolean, private val children: List<BackendProjectViewPaneBinding.ChildInfo>) : suspend () -> Unit {
    override suspend fun invoke() {
        binding.treeNodesInsertedBackground(node, isLeaf, children)
    }
}
