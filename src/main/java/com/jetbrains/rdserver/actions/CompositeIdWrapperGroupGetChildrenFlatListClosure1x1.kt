/*
 * Acts as a suspending function over a caller's coroutine scope: it starts one concurrent child
 * load per nested group and joins the results in group order.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSessionInternal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

// Loads the children of every nested action group concurrently and joins them into one list
internal class CompositeIdWrapperGroupGetChildrenFlatListClosure1x1(
  private val wrapper: CompositeIdWrapperGroup,
  private val session: SuspendingUpdateSessionInternal
) : suspend (CoroutineScope) -> List<AnAction> {
  override suspend fun invoke(scope: CoroutineScope): List<AnAction> {
    // Actions that are not groups are dropped, so a wrapper with no nested groups yields an empty
    // list.
    return wrapper.actions
            .filterIsInstance<ActionGroup>()
            .map {
              // Each load runs as an async job in the given scope; awaitAll waits for all of them
              // and rethrows if any fails.
              scope.async {
                session.childrenEx(it)
              }
            }
            .awaitAll()
            .flatten()
  }
}
