package com.jetbrains.thinclient.gateway

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.thinclient.gatewayLink.GatewayLinkHandler
import java.net.URI

/** Connects the sessions a gateway hands over, by id: each opens its link through the gateway's link handler. */
internal class GatewayConnector(private val linkHandler: GatewayLinkHandler, private val links: Map<Int, URI>) {
  /** The session's link, written to the client's log; a session the gateway did not hand over has none. */
  fun createDebug(sessionId: Int): URI =
    (links[sessionId] ?: throw IllegalArgumentException("gateway session $sessionId has no link")).also(ClientLog::logUri)

  /** Opens [link] for the session shown as [title]; [onSetUp] runs once the link loop has it. */
  fun connect(link: URI, title: String, onSetUp: () -> Unit) {
    logger.info("$title: opening $link")
    linkHandler.open(link)
    onSetUp()
  }

  fun onSession(sessionId: Int) {
    logger.info("gateway session $sessionId is set up")
  }

  private companion object {
    private val logger = Logger.getInstance(GatewayConnector::class.java)
  }
}
