/*
 * Suspend function object that holds an AsyncActionsModel and a list of registration models, and
 * fires that list through registerActions each time it runs.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionsModel
import kotlinx.coroutines.CoroutineScope

internal class BackendActionsRegistrationHostSendActionRegistryClosure2(
  private val actionsModel: AsyncActionsModel,
  private val models: List<ActionRegistrationModel>
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // The whole list goes out in one fire call, so the models arrive together as one batch.
    actionsModel.registerActions.fire(models)
  }

}
