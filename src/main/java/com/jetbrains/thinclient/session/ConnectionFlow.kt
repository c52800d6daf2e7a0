package com.jetbrains.thinclient.session

import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.K.connection.ConnectionClosed
import com.jetbrains.thinclient.K.connection.Connector2
import com.jetbrains.thinclient.K.connection.ThinClientConnector
import com.jetbrains.thinclient.gateway.ClientLog
import com.jetbrains.thinclient.link.ConnectionFlowArguments

/** Decides how a link is opened: once the client's connection was closed nothing more is, else the thin client connects. */
class ConnectionFlow private constructor() {
  fun connect(arguments: ConnectionFlowArguments): Connector2 = when (ClientLog.connectionState.current.value) {
    ConnectionStateKind.Closed, is ConnectionStateKind.Declined, is ConnectionStateKind.Terminated -> ConnectionClosed(arguments.url.toString())
    else -> ThinClientConnector(arguments)
  }

  companion object {
    val instance: ConnectionFlow = ConnectionFlow()
  }
}
