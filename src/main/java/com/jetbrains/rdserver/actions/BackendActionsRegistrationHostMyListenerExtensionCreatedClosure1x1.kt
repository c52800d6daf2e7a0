/*
 * Suspend function object that holds a host and a model and, each time it runs in a coroutine
 * scope, asks that host to send its action registry to the model.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.AsyncActionsModel
import kotlinx.coroutines.CoroutineScope

internal class BackendActionsRegistrationHostMyListenerExtensionCreatedClosure1x1(
  private val host: BackendActionsRegistrationHost,
  private val model: AsyncActionsModel
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    host.sendActionRegistry(model)
  }

}
