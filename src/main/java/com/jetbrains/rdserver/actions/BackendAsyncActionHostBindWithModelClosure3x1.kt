/*
 * Adapts the host's expandGroup call for one stored update request into a suspend function of a
 * coroutine scope, which returns the group expansion response.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.AsyncActionGroupExpandResponse
import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest
import kotlinx.coroutines.CoroutineScope

// Suspend block that expands the requested action group.
internal class BackendAsyncActionHostBindWithModelClosure3x1(private val host: BackendAsyncActionHost, private val request: AsyncActionUpdateRequest) : suspend (CoroutineScope) -> AsyncActionGroupExpandResponse {
  override suspend fun invoke(scope: CoroutineScope): AsyncActionGroupExpandResponse {
    return try {
      host.expandGroup(request)
    } catch (e: IllegalStateException) {
      throw unwrapException(e)
    }
  }

  companion object {
    /**
     * The argument is returned unchanged, so the rethrow in invoke surfaces exactly what
     * expandGroup threw.
     */
    private fun unwrapException(e: IllegalStateException): IllegalStateException {
      return e
    }
  }
}
