/*
 * Adapts the host's rearrangeActions call for one stored request into a suspend function of a
 * coroutine scope. Unlike the other three blocks, it takes an AsyncActionRearrangeRequest, yet
 * like the expand block it returns an AsyncActionGroupExpandResponse.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.AsyncActionGroupExpandResponse
import com.jetbrains.rd.ide.model.AsyncActionRearrangeRequest
import kotlinx.coroutines.CoroutineScope

// Suspend block that rearranges the actions of the requested group.
internal class BackendAsyncActionHostBindWithModelClosure4x1(private val host: BackendAsyncActionHost, private val request: AsyncActionRearrangeRequest) : suspend (CoroutineScope) -> AsyncActionGroupExpandResponse {
  override suspend fun invoke(scope: CoroutineScope): AsyncActionGroupExpandResponse {
    return try {
      host.rearrangeActions(request)
    } catch (e: IllegalStateException) {
      // The caught IllegalStateException is rethrown as the same instance that rearrangeActions
      // raised.
      throw unwrapException(e)
    }
  }

  companion object {
    private fun unwrapException(e: IllegalStateException): IllegalStateException {
      return e
    }
  }
}
