/*
 * Wraps a navigation request as a suspending function of a CoroutineScope; invoking it ignores the
 * scope and navigates to the stored tree nodes in list order.
 */
package com.jetbrains.rdserver.projectView

import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.application.writeIntentReadAction
import com.jetbrains.codeWithMe.model.RdProjectViewNavigation
import kotlinx.coroutines.CoroutineScope

@Suppress("SSBasedInspection")
internal class BackendProjectViewPaneBindingNavigateSuspendingClosure3(
  private val modelNodes: List<AbstractTreeNode<*>>,
  private val navigationRequest: RdProjectViewNavigation
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // navigates to every node under write-intent read access
    writeIntentReadAction {
      // An empty list does nothing; every node gets the same focus flag taken from the one
      // request.
      modelNodes.forEach { node -> node.navigate(navigationRequest.requestFocus) }
    }
  }
}
