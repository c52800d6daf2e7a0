package com.intellij.platform.split.connection.flow

import com.intellij.platform.split.connection.ConnectionDeclineReason
import com.intellij.platform.split.connection.core.EstablishedState
import com.intellij.platform.split.connection.core.HandshakeResult
import com.intellij.platform.split.connection.core.HandshakeResultException
import com.intellij.platform.split.connection.creation.lifecycle.TransportInfo
import com.intellij.platform.split.connection.socketPair
import com.intellij.platform.split.connection.state.ClosedState
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class HandshakeTest {
  private val lifetime = LifetimeDefinition()

  @AfterEach
  fun tearDown() = lifetime.terminate()

  private fun handshake(host: Relay, guest: Relay, guestOptions: Map<String, String> = emptyMap()): Pair<TransportInfo, TransportInfo> = runBlocking {
    val (a, b) = socketPair()
    val guestTransport = TransportInfo(lifetime, "guest", a, guestOptions)
    val hostTransport = TransportInfo(lifetime, "host", b)
    withTimeout(10_000) {
      listOf(async { guest.connect(guestTransport) }, async { host.connect(hostTransport) }).awaitAll()
    }
    guestTransport to hostTransport
  }

  @Test
  fun `an accepted handshake hands the transport to both sessions`() {
    val host = Relay("host", isInitiator = false, password = "secret") { if (it["role"] == "guest") HandshakeResult.ACCEPTED else HandshakeResult.DECLINED }
    val guest = Relay("guest", isInitiator = true, password = "secret")

    val (guestTransport, hostTransport) = handshake(host, guest, mapOf("role" to "guest"))

    for ((relay, transport) in listOf(host to hostTransport, guest to guestTransport)) {
      assertEquals(EstablishedState, relay.connectionState.value)
      assertTrue(relay.connected.value)
      assertEquals(transport, (relay.session.get() as ActiveSession).transportInfo)
    }
  }

  @Test
  fun `a declined handshake closes both sides with the decline reason`() {
    val host = Relay("host", isInitiator = false) { HandshakeResult.DECLINED }
    val guest = Relay("guest", isInitiator = true)

    handshake(host, guest)

    for (relay in listOf(host, guest)) {
      assertEquals(ClosedState(ConnectionDeclineReason.UserDeclined), relay.connectionState.value)
      assertFalse(relay.connected.value)
    }
  }

  @Test
  fun `a wrong password fails the guest with password required`() {
    val host = Relay("host", isInitiator = false, password = "secret")
    val guest = Relay("guest", isInitiator = true, password = "wrong")

    handshake(host, guest)

    assertEquals(HandshakeResult.PASSWORD_REQUIRED, (guest.failure as HandshakeResultException).result)
    assertEquals(null, guest.connectionState.value)
    assertFalse(host.connected.value)
  }

  @Test
  fun `a session closed before the handshake ends is not proceeded`() {
    val host = Relay("host", isInitiator = false).apply { session.set(ClosedSession) }
    val guest = Relay("guest", isInitiator = true).apply { session.set(ClosedSession) }

    handshake(host, guest)

    assertEquals(null, host.connectionState.value)
    assertEquals(ClosedSession, guest.session.get())
  }
}
