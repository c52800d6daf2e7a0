package com.jetbrains.thinclient.session

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.io.DataInputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URI

class ConnectionLauncherTest {
  @Test
  fun `the launcher connects to the backend and stops where the backend has described no host`() = runBlocking {
    ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
      // A backend that accepts the handshake and then keeps the wire open.
      val backend = Thread {
        val socket = server.accept()
        DataInputStream(socket.getInputStream()).apply { readUTF(); readUTF() }
        socket.getOutputStream().apply { write(1); flush() }
      }.apply { isDaemon = true; start() }
      var finished = false
      val launcher = ConnectionLauncher(URI("tcp://127.0.0.1:${server.localPort}"), "ticket") { finished = true }
      val error = assertThrows<IllegalStateException> { withTimeout(10_000) { launcher.launch() } }
      assertEquals("session 127.0.0.1:${server.localPort}: the backend has not described its host", error.message)
      assertFalse(finished)
      backend.join(1000)
    }
  }
}
