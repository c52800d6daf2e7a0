/*
 * Adapts the host's getChildren call for one stored request into a suspend function of a coroutine
 * scope, which returns the child action registration models.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest
import kotlinx.coroutines.CoroutineScope

// Suspend block that loads the children of the requested action group.
internal class BackendAsyncActionHostBindWithModelClosure1x1(private val host: BackendAsyncActionHost, private val request: AsyncActionUpdateRequest) : suspend (CoroutineScope) -> List<ActionRegistrationModel> {
  override suspend fun invoke(scope: CoroutineScope): List<ActionRegistrationModel> {
    return try {
      host.getChildren(request)
    } catch (e: IllegalStateException) {
      // unwrapException returns the same IllegalStateException it is given, so the caller receives
      // the original object and its stack trace.
      throw unwrapException(e)
    }
  }

  companion object {
    private fun unwrapException(e: IllegalStateException): IllegalStateException {
      return e
    }
  }
}
