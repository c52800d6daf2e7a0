/*
 * Captures a binding and a nullable id so that invoking the object in a coroutine runs
 * binding.selectSuspending(id) and returns nothing.
 */
package com.jetbrains.rdserver.projectView

import kotlinx.coroutines.CoroutineScope

internal class BackendProjectViewPaneBindingClosure7x1(
  private val binding: BackendProjectViewPaneBinding,
  private val id: Int?
) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    try {
      // A null id is passed through as is. Any IllegalStateException reaches the caller unchanged.
      binding.selectSuspending(id)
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
