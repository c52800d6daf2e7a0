/*
 * Packages a node selection change as a suspending function of a CoroutineScope; invoking it
 * ignores the scope and reports the binding and node through the binding's publisher.
 */
package com.jetbrains.rdserver.projectView

import com.intellij.ide.util.treeView.AbstractTreeNode
import kotlinx.coroutines.CoroutineScope

internal class BackendProjectViewPaneBindingSelectSuspendingClosure6(
  private val binding: BackendProjectViewPaneBinding,
  private val modelNode: AbstractTreeNode<*>
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // notifies listeners that the selected model node changed
    binding.publisher().onModelSelectionChanged(binding, modelNode)
  }
}
