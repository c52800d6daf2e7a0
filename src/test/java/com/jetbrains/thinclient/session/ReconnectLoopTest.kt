package com.jetbrains.thinclient.session

import com.intellij.platform.split.connection.G.ConnectionOutcome
import com.intellij.platform.split.connection.G.ClientConnection
import com.intellij.platform.split.connection.G.WireEvent
import com.intellij.platform.split.connection.G.G.K.ClientConnectionInfo
import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.core.HandshakeResult
import com.intellij.platform.split.connection.creation.lifecycle.TransportInfo
import com.intellij.platform.split.connection.flow.Relay
import com.intellij.platform.split.connection.wire.handshake.Handshake
import com.intellij.platform.split.connection.wire.WireConnected
import com.intellij.platform.split.connection.wire.WireInterrupted
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.threading.coroutines.nextValue
import com.jetbrains.rdserver.session.ConnectionInfo as BackendConnectionInfo
import com.jetbrains.rdserver.session.Connector
import com.jetbrains.thinclient.session.settings.ReconnectTimeouts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import java.nio.channels.ServerSocketChannel
import java.util.concurrent.CompletableFuture
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class ReconnectLoopTest {
  /** Loopback listener taking each client through the host side of the handshake with the backend's Connector; a wire ends when its frames do. */
  private class Backend(private val connector: Connector, port: Int = 0) : AutoCloseable {
    val server: ServerSocket = ServerSocketChannel.open().apply { socket().reuseAddress = true; bind(InetSocketAddress(InetAddress.getLoopbackAddress(), port)) }.socket()
    val accepted = LinkedBlockingQueue<Socket>()

    init {
      Thread {
        while (true) {
          val socket = runCatching { server.accept() }.getOrNull() ?: break
          val wire = ClientConnection(ClientConnectionInfo(TransportType.DIRECT, socket))
          val transport = TransportInfo(LifetimeDefinition(), "backend", socket.channel)
          val relay = Relay("backend", isInitiator = false) {
            val result = connector.connect(wire, BackendConnectionInfo(it.getValue(Handshake.CLIENT_ID), "host"), trusted = false).get(5, TimeUnit.SECONDS)
            if (result == ConnectionOutcome.ACCEPTED) HandshakeResult.ACCEPTED else HandshakeResult.DECLINED
          }
          runBlocking { relay.connect(transport) }
          if (relay.connected.value) accepted.add(socket)
          Thread { runCatching { runBlocking { while (true) transport.session.receive() } }; wire.info().events.fire(WireEvent("disconnected")) }.start()
        }
      }.apply { isDaemon = true }.start()
    }

    override fun close() = server.close()
  }

  @Test
  fun `a dropped link is retried until the backend takes the client again`() = runBlocking<Unit> {
    val connector = Connector(guestLimit = 1, password = null) { CompletableFuture.completedFuture(true) }
    val first = Backend(connector)
    val port = first.server.localPort
    val lifetime = LifetimeDefinition()
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    ReconnectTimeouts.retryDelay().set(100)
    try {
      val services = withTimeout(10_000) { SessionRunner.start(lifetime, scope, MutableStateFlow(ConnectionInfo(URI("tcp://127.0.0.1:$port")))) }
      val events = CodeWithMeLifecycleLogger.events.size
      // the backend goes away and resets the link
      first.close()
      first.accepted.poll(5, TimeUnit.SECONDS)!!.apply { setSoLinger(true, 0) }.close()
      withTimeout(10_000) { services.connection().wireStates().nextValue { it is WireInterrupted } }
      withTimeout(10_000) { while (CodeWithMeLifecycleLogger.events.drop(events).none { it[0] == "reconnectionFailed" }) delay(20) }

      Backend(connector, port).use { second ->
        withTimeout(10_000) { services.connection().wireStates().nextValue { it == WireConnected } }
        second.accepted.poll(5, TimeUnit.SECONDS)!!
        withTimeout(10_000) { while (CodeWithMeLifecycleLogger.events.drop(events).none { it[0] == "reconnectionSucceeded" }) delay(20) }
        assertEquals(WireConnected, services.connection().wireStates().value)
      }
    }
    finally {
      ReconnectTimeouts.retryDelay().set(3000)
      lifetime.terminate()
      scope.cancel()
      first.close()
    }
  }
}
