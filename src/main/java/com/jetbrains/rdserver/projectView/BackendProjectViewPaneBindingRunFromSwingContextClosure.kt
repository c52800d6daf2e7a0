/*
 * Lets a suspending no-argument action be passed where a block taking a CoroutineScope is
 * expected; the scope is ignored.
 */
package com.jetbrains.rdserver.projectView

import kotlinx.coroutines.CoroutineScope

@Suppress("SSBasedInspection")
internal class BackendProjectViewPaneBindingRunFromSwingContextClosure(
  private val action: suspend () -> Unit
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    action()
  }
}
