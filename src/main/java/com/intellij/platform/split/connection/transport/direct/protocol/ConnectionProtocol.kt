package com.intellij.platform.split.connection.transport.direct.protocol

import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** The handshake of a direct transport: run within a lifetime, it ends connected or failed. */
interface ConnectionProtocol {
  suspend fun connect(lifetimeDefinition: LifetimeDefinition): ConnectionResult
}

sealed class ConnectionResult {
  object Connected : ConnectionResult()
  class Failed(val cause: Throwable) : ConnectionResult()
}
