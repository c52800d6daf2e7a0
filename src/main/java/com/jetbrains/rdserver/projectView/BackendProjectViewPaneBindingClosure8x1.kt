/*
 * Turns a frontend selection request into a call to binding.selectFromFrontend, run when the
 * object is invoked in a coroutine.
 */
package com.jetbrains.rdserver.projectView

import com.jetbrains.codeWithMe.model.RdProjectViewSelectByFileId
import com.jetbrains.codeWithMe.model.RdProjectViewSelectByPath
import com.jetbrains.codeWithMe.model.RdProjectViewSelectFromFrontend

import kotlinx.coroutines.CoroutineScope

internal class BackendProjectViewPaneBindingClosure8x1(
  private val binding: BackendProjectViewPaneBinding,
  private val request: RdProjectViewSelectFromFrontend
) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    try {
      // A RdProjectViewSelectByFileId request supplies fileId with a null path, and a
      // RdProjectViewSelectByPath request the reverse. Any other subtype sends two nulls, while
      // requestFocus always comes from the request.
      binding.selectFromFrontend(
        (request as? RdProjectViewSelectByFileId)?.fileId,
        (request as? RdProjectViewSelectByPath)?.path,
        request.requestFocus
      )
    }
    catch (e: IllegalStateException) {
      // The same exception object is rethrown, so its type and stack trace are kept.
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
