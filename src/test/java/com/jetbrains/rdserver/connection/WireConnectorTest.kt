package com.jetbrains.rdserver.connection

import com.intellij.platform.split.connection.G.Connected
import com.intellij.platform.split.connection.G.ConnectionOutcome
import com.intellij.platform.split.connection.G.ClientConnection
import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.G.WireEvent
import com.intellij.platform.split.connection.G.G.K.ClientConnectionInfo
import com.jetbrains.rdserver.session.ConnectionInfo
import com.jetbrains.rdserver.session.Connector
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

class WireConnectorTest {
  private fun wire(name: String, confirmed: Boolean) = ClientConnection(ClientConnectionInfo(TransportType.DIRECT, name, ClientConnectionInfo.Confirmation(confirmed)))
  private fun CompletableFuture<ConnectionOutcome>.result() = get(5, TimeUnit.SECONDS)

  @Test
  fun `an incoming connection is accepted, declined or over the guest limit`() {
    var asked = 0
    val connector = Connector(guestLimit = 2, password = null) { asked++; CompletableFuture.completedFuture(it?.remoteName == "alice") }

    assertEquals(ConnectionOutcome.ACCEPTED, connector.connect(wire("w1", confirmed = false), ConnectionInfo("alice", "host"), trusted = false).result())
    assertEquals(ConnectionOutcome.USER_DECLINED, connector.connect(wire("w2", confirmed = false), ConnectionInfo("bob", "host"), trusted = false).result())
    assertEquals(2, asked)
    // a declined peer is let go; an accepted one keeps its place until its wire ends
    assertEquals(ConnectionOutcome.ACCEPTED, connector.connect(wire("w3", confirmed = true), ConnectionInfo("carol", "host"), trusted = false).result())
    assertEquals(ConnectionOutcome.GUEST_LIMIT_REACHED, connector.connect(wire("w4", confirmed = true), ConnectionInfo("dave", "host"), trusted = true).result())
    assertEquals(2, asked)
  }

  @Test
  fun `a confirmed wire is accepted without asking, a wrong password asks for one, and an ended or refused wire frees its place`() {
    val connector = Connector(guestLimit = 1, password = "secret") { error("nobody is asked") }
    val accepted = wire("w1", confirmed = true)
    assertEquals(ConnectionOutcome.ACCEPTED, connector.connect(accepted, ConnectionInfo("alice", "host", "secret"), trusted = false).result())
    accepted.info()!!.events.fire(Connected.event)
    assertEquals(ConnectionOutcome.GUEST_LIMIT_REACHED, connector.connect(wire("w2", true), ConnectionInfo("bob", "host", "secret"), false).result())

    accepted.info()!!.events.fire(WireEvent("disconnected"))
    assertEquals(ConnectionOutcome.PASSWORD_REQUIRED, connector.connect(wire("w3", true), ConnectionInfo("bob", "host", "wrong"), false).result())
    // the refused peer's place is free at once, before its wire ends
    assertEquals(ConnectionOutcome.ACCEPTED, connector.connect(wire("w4", true), ConnectionInfo("bob", "host", "secret"), false).result())
  }
}
