package com.jetbrains.thinclient.gateway

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.net.URI

/** The client's log of its connection: the link it was started with and the states its connection reports. */
object ClientLog {
  private val logger = Logger.getInstance(ClientLog::class.java)

  /** The latest state the client's connection reported. */
  class ConnectionStateLog {
    private val state = MutableStateFlow<ConnectionStateKind>(ConnectionStateKind.NotConnected)

    val current: StateFlow<ConnectionStateKind> get() = state

    fun report(kind: ConnectionStateKind) {
      logger.info("connection state: $kind")
      state.value = kind
    }
  }

  val connectionState = ConnectionStateLog()

  fun logUri(uri: URI) {
    logger.info("connecting to $uri")
  }
}
