package com.jetbrains.thinclient.ui

import com.intellij.platform.split.connection.impl.ConnectionManager

/** Ends the client's connection to its backend. */
object DisconnectHelper {
  fun forceDisconnect() {
    val manager = ConnectionManager.getInstance()
    manager.currentConnection?.terminateWireTransport()
    manager.currentConnection = null
  }
}
