/*
 * Sends a drag-and-drop request to the backend through the pane's protocol model and returns the
 * pending task, which a caller can then await for the result.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.openapi.rd.createLifetime
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndResult
import com.jetbrains.rd.framework.IRdTask
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane

import kotlinx.coroutines.CoroutineScope

internal class RemoteFileDndUtilsScheduleRunDndActionOnBackendFilesToReceiveRdTaskClosure1x1(
  private val pane: ThinClientProjectViewPane,
  private val request: AbstractRdProjectViewDndAction,
) : suspend (CoroutineScope) -> IRdTask<out AbstractRdProjectViewDndResult> {
  override suspend fun invoke(scope: CoroutineScope): IRdTask<out AbstractRdProjectViewDndResult> {
    // The lifetime is created from the pane, so disposing the pane also ends this backend call.
    return pane.binding.model.dnd.start(pane.createLifetime(), request)
  }
}
