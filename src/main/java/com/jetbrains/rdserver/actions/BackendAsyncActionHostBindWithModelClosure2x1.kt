/*
 * Adapts the host's updateAction call for one stored request into a suspend function of a
 * coroutine scope, which returns the action's presentation model.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest
import com.jetbrains.rd.ide.model.PresentationModel
import kotlinx.coroutines.CoroutineScope

// Suspend block that computes the presentation of the requested action.
internal class BackendAsyncActionHostBindWithModelClosure2x1(private val host: BackendAsyncActionHost, private val request: AsyncActionUpdateRequest) : suspend (CoroutineScope) -> PresentationModel {
  override suspend fun invoke(scope: CoroutineScope): PresentationModel {
    return try {
      host.updateAction(request)
    } catch (e: IllegalStateException) {
      // Any IllegalStateException from updateAction is rethrown as the same instance. Other
      // exceptions pass by this handler and propagate unchanged.
      throw unwrapException(e)
    }
  }

  companion object {
    private fun unwrapException(e: IllegalStateException): IllegalStateException {
      return e
    }
  }
}
