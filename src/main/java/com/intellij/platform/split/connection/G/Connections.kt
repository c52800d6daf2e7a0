package com.intellij.platform.split.connection.G

import com.intellij.platform.split.connection.G.G.K.ClientConnectionInfo

/** A connection of a client with the host. */
open class ClientConnection(private val info: ClientConnectionInfo) {
  fun info(): ClientConnectionInfo = info
}

/** How a connection ended when it was lost rather than closed. */
class ConnectionLost(val cause: Throwable?)
