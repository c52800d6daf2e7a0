/*
 * Resumes a suspended coroutine with the backend's drag-and-drop result once the protocol task
 * reports back.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndResult
import com.jetbrains.rd.framework.RdTaskResult

import kotlinx.coroutines.CancellableContinuation

internal class RemoteFileDndUtilsScheduleRunDndActionOnBackendDndBackendResultClosure1x1x1(
  private val continuation: CancellableContinuation<in AbstractRdProjectViewDndResult>
) : (RdTaskResult<out AbstractRdProjectViewDndResult>) -> Unit {
  override fun invoke(result: RdTaskResult<out AbstractRdProjectViewDndResult>) {
    // unwrap throws on any non-success result, and runCatching passes that exception to the
    // continuation as a failure.
    continuation.resumeWith(runCatching { result.unwrap() })
  }
}
