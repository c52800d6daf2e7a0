/*
 * Wraps one drag-and-drop request as a suspend function of a CoroutineScope, so a caller can run
 * it in a coroutine and get the result of binding.dragAndDropSuspending.
 */
package com.jetbrains.rdserver.projectView

import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndResult

import kotlinx.coroutines.CoroutineScope

internal class BackendProjectViewPaneBindingClosure6x1(
  private val binding: BackendProjectViewPaneBinding,
  private val dndRequest: AbstractRdProjectViewDndAction
) : suspend (CoroutineScope) -> AbstractRdProjectViewDndResult {
  override suspend operator fun invoke(scope: CoroutineScope): AbstractRdProjectViewDndResult {
    // The scope argument is not used, since the binding and request captured at construction are
    // all the call needs. An IllegalStateException is rethrown as the same object.
    return try {
      binding.dragAndDropSuspending(dndRequest)
    }
    catch (e: IllegalStateException) {
      throw unwrapException(e)
    }
  }

  companion object {
    // Passes the caught exception through unchanged
    private fun unwrapException(e: IllegalStateException): IllegalStateException {
      return e
    }
  }
}
