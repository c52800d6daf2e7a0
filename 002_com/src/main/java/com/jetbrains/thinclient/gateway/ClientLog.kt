package com.jetbrains.thinclient.gateway

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import java.net.URI

/** The client's log of its connection: the link it was started with and each state its connection reports. */
object ClientLog {
  private val logger = Logger.getInstance(ClientLog::class.java)

  class ConnectionStateLog {
    fun report(kind: ConnectionStateKind) {
      logger.info("connection state: $kind")
    }
  }

  val connectionState = ConnectionStateLog()

  fun logUri(uri: URI) {
    logger.info("connecting to $uri")
  }
}
