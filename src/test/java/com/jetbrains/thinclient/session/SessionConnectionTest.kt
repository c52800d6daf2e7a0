package com.jetbrains.thinclient.session

import com.intellij.platform.split.connection.core.HandshakeResult
import com.intellij.platform.split.connection.creation.lifecycle.TransportInfo
import com.intellij.platform.split.connection.flow.Relay
import com.intellij.platform.split.connection.wire.WireClosed
import com.intellij.platform.split.connection.wire.handshake.Handshake
import com.intellij.platform.split.connection.wire.WireConnected
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.threading.coroutines.nextValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import com.jetbrains.codeWithMe.model.CodeWithMeConnectionExtModel
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import java.nio.channels.ServerSocketChannel
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class SessionConnectionTest {
  /** A backend on loopback that accepts every handshake and hands over the client's handshake data and the sockets. */
  private class Backend : AutoCloseable {
    val server: ServerSocket = ServerSocketChannel.open().bind(InetSocketAddress(InetAddress.getLoopbackAddress(), 0)).socket()
    val handshakes = LinkedBlockingQueue<Pair<String, Socket>>()
    val uri: URI get() = URI("tcp://127.0.0.1:${server.localPort}")

    init {
      Thread {
        while (!server.isClosed) {
          val socket = runCatching { server.accept() }.getOrNull() ?: break
          var data = ""
          runBlocking {
            Relay("backend", isInitiator = false) { data = it.getValue(Handshake.VERSION); HandshakeResult.ACCEPTED }
              .connect(TransportInfo(LifetimeDefinition(), "backend", socket.channel))
          }
          handshakes.add(data to socket)
        }
      }.apply { isDaemon = true }.start()
    }

    override fun close() = server.close()
  }

  @Test
  fun `a session connects, and after the link drops reconnects to the backend the flow names next`() = runBlocking<Unit> {
    Backend().use { first ->
      Backend().use { second ->
        val lifetime = LifetimeDefinition()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val flow = MutableStateFlow(ConnectionInfo(first.uri))
        try {
          val services = withTimeout(10_000) { SessionRunner.start(lifetime, scope, flow) }
          val (data, socket) = first.handshakes.poll(5, TimeUnit.SECONDS)!!
          assertEquals(ClientEnvironment.PROTOCOL_VERSION, data)

          socket.close()
          withTimeout(10_000) { services.connection().wireStates().nextValue { it == WireClosed } }
          flow.value = ConnectionInfo(second.uri)
          assertEquals(ClientEnvironment.PROTOCOL_VERSION, second.handshakes.poll(5, TimeUnit.SECONDS)!!.first)
          withTimeout(10_000) { services.connection().wireStates().nextValue { it == WireConnected } }
        }
        finally {
          lifetime.terminate()
          scope.cancel()
        }
      }
    }
  }

  @Test
  fun `the connection's model comes up with the session and follows the wire`() = runBlocking<Unit> {
    Backend().use { backend ->
      val lifetime = LifetimeDefinition()
      val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
      try {
        val services = withTimeout(10_000) { SessionRunner.start(lifetime, scope, MutableStateFlow(ConnectionInfo(backend.uri))) }
        val model = services.hostInfo().protocol.getOrCreateExtension(CodeWithMeConnectionExtModel::class.java) { error("not up") }
        withTimeout(10_000) { model.connected.nextValue { it } }
        backend.handshakes.poll(5, TimeUnit.SECONDS)!!.second.close()
        withTimeout(10_000) { model.connected.nextValue { !it } }
      }
      finally {
        lifetime.terminate()
        scope.cancel()
      }
    }
  }
}
