package com.jetbrains.thinclient.session

import com.intellij.platform.split.connection.wire.WireClosed
import com.intellij.platform.split.connection.wire.WireConnected
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.threading.coroutines.nextValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import com.jetbrains.codeWithMe.model.CodeWithMeConnectionExtModel
import com.jetbrains.thinclient.session.errors.ConnectionFailedException
import java.io.DataInputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class SessionConnectionTest {
  /** A backend on loopback that answers every handshake alike and hands over the sockets. */
  private class Backend(private val accept: Boolean = true) : AutoCloseable {
    val server = ServerSocket(0, 5, InetAddress.getLoopbackAddress())
    val handshakes = LinkedBlockingQueue<Pair<String, Socket>>()
    val uri: URI get() = URI("tcp://127.0.0.1:${server.localPort}")

    init {
      Thread {
        while (!server.isClosed) {
          val socket = runCatching { server.accept() }.getOrNull() ?: break
          val input = DataInputStream(socket.getInputStream())
          input.readUTF()
          val data = input.readUTF()
          socket.getOutputStream().apply { write(if (accept) 1 else 0); flush() }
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
  fun `the session protocol keeps the connection's model in step with the wire until the session ends`() = runBlocking<Unit> {
    Backend().use { backend ->
      val lifetime = LifetimeDefinition()
      val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
      try {
        val services = withTimeout(10_000) { SessionRunner.start(lifetime, scope, MutableStateFlow(ConnectionInfo(backend.uri))) }
        val model = CodeWithMeConnectionExtModel()
        val protocol = scope.launch { ModelConnectionCollector(model, services).collect() }
        withTimeout(10_000) { model.connected.nextValue { it } }
        lifetime.terminate()
        withTimeout(10_000) { protocol.join() }
        assertTrue(protocol.isCancelled)
      }
      finally {
        lifetime.terminate()
        scope.cancel()
      }
    }
  }

  @Test
  fun `a rejected handshake ends the session's start`() = runBlocking<Unit> {
    Backend(accept = false).use { backend ->
      val lifetime = LifetimeDefinition()
      val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
      try {
        val flow = MutableStateFlow(ConnectionInfo(backend.uri))
        assertThrows<ConnectionFailedException> {
          withTimeout(10_000) { suspendCoroutineUninterceptedOrReturn<Any?> { SessionRunner.runSession(lifetime, scope, flow, it) } }
        }
      }
      finally {
        lifetime.terminate()
        scope.cancel()
      }
    }
  }
}
