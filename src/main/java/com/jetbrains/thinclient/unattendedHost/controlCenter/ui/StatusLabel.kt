package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import javax.swing.JLabel

/** Shows the connection's status beside the host name: the message while not connected, nothing once connected. */
open class StatusLabel : JLabel() {
  init {
    isVisible = false
  }

  fun updateStatus(kind: ConnectionStateKind, message: String?) {
    text = message
    toolTipText = kind.toString()
    isVisible = kind != ConnectionStateKind.Connected && !message.isNullOrEmpty()
  }

  public override fun processMouseEvent(e: java.awt.event.MouseEvent) {
    super.processMouseEvent(e)
  }
}
