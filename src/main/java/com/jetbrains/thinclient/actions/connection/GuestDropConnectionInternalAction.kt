package com.jetbrains.thinclient.actions.connection

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.platform.split.connection.impl.ConnectionManager

/** Terminates the wire transport connection at once. */
class GuestDropConnectionInternalAction : DumbAwareAction() {
  override fun actionPerformed(e: AnActionEvent) = terminateWireTransport()

  companion object {
    fun terminateWireTransport() {
      ConnectionManager.getInstance().currentConnection?.terminateWireTransport()
    }
  }
}
