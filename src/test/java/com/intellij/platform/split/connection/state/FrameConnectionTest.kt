package com.intellij.platform.split.connection.state

import com.intellij.platform.split.connection.creation.lifecycle.TransportInfo
import com.intellij.platform.split.connection.socketPair
import com.intellij.platform.split.connection.state.frame.model.DataFrame
import com.intellij.platform.split.connection.state.frame.model.ErrorFrame
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class FrameConnectionTest {
  private val lifetime = LifetimeDefinition()

  @AfterEach
  fun tearDown() = lifetime.terminate()

  private fun transports(name: String): Pair<TransportInfo, TransportInfo> {
    val (a, b) = socketPair()
    return TransportInfo(lifetime, "$name-local", a) to TransportInfo(lifetime, "$name-remote", b)
  }

  @Test
  fun `numbered frames are resent on a new transport after the remote confirms what it got`() = runBlocking {
    val connection = FrameConnection(lifetime, "session", false)
    val (first, firstRemote) = transports("first")
    connection.setTransport(first)
    connection.sendBytes("one".toByteArray())
    connection.sendBytes("two".toByteArray())

    val sent = List(2) { withTimeout(5000) { firstRemote.session.receive() } as DataFrame }
    assertEquals(listOf(1, 2), sent.map { it.connectionNumber })
    assertEquals(6L, connection.getPendingSize())

    // the first transport breaks; the remote got frame 1 only
    val (second, secondRemote) = transports("second")
    connection.setTransport(second)
    val resend = async { connection.sendFrame(second) }
    val resume = withTimeout(5000) { secondRemote.session.receiveFrame() } as ErrorFrame
    assertEquals(0, resume.confirmedNumber)
    secondRemote.session.send(ErrorFrame(1))
    withTimeout(5000) { resend.await() }

    val resent = withTimeout(5000) { secondRemote.session.receive() } as DataFrame
    assertEquals(2, resent.connectionNumber)
    assertArrayEquals("two".toByteArray(), resent.payload)
    assertEquals(3L, connection.getPendingSize())
  }

  @Test
  fun `incoming frames are delivered once, in order, and acknowledge pending frames`() = runBlocking {
    val connection = FrameConnection(lifetime, "session", false)
    val (local, remote) = transports("t")
    connection.setTransport(local)
    connection.sendBytes("x".toByteArray())
    withTimeout(5000) { remote.session.receive() }

    assertTrue(connection.tryDeliver(DataFrame(1, 1, byteArrayOf(7))))
    assertFalse(connection.tryDeliver(DataFrame(1, 1, byteArrayOf(7))))
    assertTrue(connection.tryDeliver(DataFrame(2, 1, byteArrayOf(8))))
    assertEquals(0L, connection.getPendingSize())
  }
}
