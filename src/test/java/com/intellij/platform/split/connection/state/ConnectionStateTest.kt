package com.intellij.platform.split.connection.state

import com.intellij.platform.split.connection.state.socket.SocketConnection
import com.intellij.platform.split.connection.state2.holder.ConnectionStateHolder
import com.intellij.platform.split.connection.traffic.TrafficCounter
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.nio.channels.SocketChannel
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class ConnectionStateTest {
  private val lifetime = LifetimeDefinition()
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)

  @AfterEach
  fun tearDown() {
    lifetime.terminate()
    scope.cancel()
  }

  private fun connectTo(port: Int): Pair<SocketConnection, LinkedBlockingQueue<WidgetStateFlag>> {
    val channel = SocketChannel.open().apply { configureBlocking(false) }
    channel.connect(InetSocketAddress(InetAddress.getLoopbackAddress(), port))
    val connection = SocketConnection(lifetime, "socket", channel)
    val states = LinkedBlockingQueue<WidgetStateFlag>()
    connection.connected.advise(lifetime) { states.put(it) }
    return connection to states
  }

  // the first state seen is the current one: empty until the connect finishes
  private fun LinkedBlockingQueue<WidgetStateFlag>.nextState(): WidgetStateFlag? =
    generateSequence { poll(5, TimeUnit.SECONDS) }.firstOrNull { it != EmptyState }

  @Test
  fun `a socket connection reports connected, then closed`() {
    ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
      val (connection, states) = connectTo(server.localPort)
      assertEquals(DeadState, states.nextState())
      connection.byteChannel.close()
      assertEquals(ClosedStatus, states.poll(5, TimeUnit.SECONDS))
      // a closed connection does not come back
      assertThrows<IllegalStateException> { connection.connected.set(DeadState) }
    }
  }

  @Test
  fun `a refused connect is reported as failed`() {
    val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
    val (_, states) = connectTo(port)
    assertTrue(states.nextState() is FailedStatus)
  }

  private inner class Holder : ConnectionStateHolder(scope) {
    val applied = CopyOnWriteArrayList<ConnectionStateKind>()
    val terminated = CompletableDeferred<Pair<Int, String?>>()
    override val tag = "holder"
    override suspend fun applyState(state: ConnectionStateKind) { applied.add(state) }
    override suspend fun terminate(exitCode: Int, message: String?) { terminated.complete(exitCode to message) }
  }

  @Test
  fun `the connection state holder applies allowed transitions and terminates on termination`() = runBlocking {
    val holder = Holder()
    holder.updateState(ConnectionStateKind.Connecting)
    holder.updateState(ConnectionStateKind.Connecting)
    holder.updateState(ConnectionStateKind.Connected)
    holder.updateState(ConnectionStateKind.Terminated(3, "bye"))

    assertEquals(3 to "bye", withTimeout(5000) { holder.terminated.await() })
    assertEquals(listOf(ConnectionStateKind.Connecting, ConnectionStateKind.Connected, ConnectionStateKind.Terminated(3, "bye")), holder.applied)
    assertEquals(ConnectionStateKind.Terminated(3, "bye"), holder.currentState())
  }

  @Test
  fun `the holder terminates on a fault`() = runBlocking {
    val holder = Holder()
    holder.updateState(ConnectionStateKind.Connecting)
    holder.updateState(ConnectionStateKind.Faulted(7, "lost"))
    assertEquals(7 to "lost", withTimeout(5000) { holder.terminated.await() })
  }

  @Test
  fun `the traffic counter counts bytes and ignores negative sends`() {
    val counter = TrafficCounter()
    counter.addReceivedBytes(1000)
    counter.addSentBytes(500)
    counter.addSentBytes(-3)
    Thread.sleep(20)
    counter.updateRates()
    assertEquals(1000L to 500L, counter.receivedBytes to counter.sentBytes)
    assertTrue(counter.receiveRate > 0 && counter.sendRate > 0 && counter.receiveRate > counter.sendRate)
  }

  @Test
  fun `the traffic counter counts and rates the same when the shared tag is set`() {
    WidgetStateFlag.setFlag("set")
    try {
      val counter = TrafficCounter()
      counter.addReceivedBytes(1000)
      counter.addSentBytes(500)
      Thread.sleep(20)
      counter.updateRates()
      assertEquals(1000L to 500L, counter.receivedBytes to counter.sentBytes)
      assertTrue(counter.sendRate > 0 && counter.receiveRate == 2 * counter.sendRate)
      counter.updateRates()
      assertEquals(0L to 0L, counter.receiveRate to counter.sendRate)
    } finally {
      WidgetStateFlag.setFlag(null)
      TrafficCounter.setTag(null)
    }
  }
}
