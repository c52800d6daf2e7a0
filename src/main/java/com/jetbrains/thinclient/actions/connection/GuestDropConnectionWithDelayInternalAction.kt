/*
 * Provides an internal-mode action that drops the guest's wire transport after a short pause. The
 * action's update hides it unless the session is connected, and actionPerformed hands a
 * five-second Duration to the companion helper. That helper starts a coroutine on the EDT, waits,
 * then calls GuestDropConnectionInternalAction.terminateWireTransport, so the action returns at
 * once and the drop happens later.
 */
package com.jetbrains.thinclient.actions.connection

import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.platform.split.connection.impl.ConnectionManager
import com.intellij.util.application
import com.jetbrains.rdclient.client.isConnected
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.annotations.ApiStatus

/**
 * Terminates the wire transport connection after a [DELAY_SECONDS] delay.
 */
class GuestDropConnectionWithDelayInternalAction : DumbAwareAction() {
  companion object {
    private const val DELAY_SECONDS: Int = 5

    /**
     * Returns immediately; any Duration works, and zero still defers the drop to a later EDT
     * dispatch.
     */
    @ApiStatus.Internal
    fun dropConnectionWithDelay(d: Duration) {
      // Using ModalityState.any() lets the coroutine resume on the EDT even while a modal dialog
      // is open.
      ConnectionManager.getInstance().scope().launch(Dispatchers.EDT + ModalityState.any().asContextElement()) {
        // If the connection manager's scope is cancelled during this wait, termination never runs.
        delay(d)
        GuestDropConnectionInternalAction.terminateWireTransport()
      }
    }
  }

  override fun getActionUpdateThread(): ActionUpdateThread {
    // BGT runs update off the EDT, where the session lookup happens.
    return ActionUpdateThread.BGT
  }

  override fun update(e: AnActionEvent) {
    // Visible only in internal mode while the current session is connected
    e.presentation.isVisible = application.isInternal &&
                               ClientSessionsUtil.getCurrentSession(application).isConnected.value
  }

  override fun actionPerformed(e: AnActionEvent) {
    // For example, 5 becomes a five-second Duration, so the connection drops about five seconds
    // after the action is invoked.
    dropConnectionWithDelay(DELAY_SECONDS.toDuration(DurationUnit.SECONDS))
  }
}
