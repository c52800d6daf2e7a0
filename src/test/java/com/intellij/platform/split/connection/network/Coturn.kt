package com.intellij.platform.split.connection.network

import com.jetbrains.codeWithMe.config.Credentials
import org.ice4j.message.MessageFactory
import java.io.Closeable
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.SocketTimeoutException
import java.nio.file.Files

/**
 * Debian's coturn (`turnserver`) on loopback for the TURN client's tests: one user in a realm of its own, no TLS,
 * loopback peers allowed; [close] ends it by its process id.
 */
class Coturn(vararg options: String) : Closeable {
  val credentials = Credentials("tester", "secret-${System.nanoTime()}")
  val address = InetSocketAddress(InetAddress.getLoopbackAddress(), DatagramSocket(0, InetAddress.getLoopbackAddress()).use { it.localPort })
  private val dir = Files.createTempDirectory("coturn").toFile()
  private val process = ProcessBuilder("turnserver", "-n", "--no-tls", "--no-dtls", "--no-cli", "--lt-cred-mech",
    "--user=${credentials.user}:${credentials.token}", "--realm=test.realm", "--listening-ip=127.0.0.1", "--relay-ip=127.0.0.1",
    "--listening-port=${address.port}", "--allow-loopback-peers", "--pidfile=$dir/turnserver.pid", "--userdb=$dir/turndb",
    "--log-file=stdout", *options).redirectErrorStream(true).redirectOutput(dir.resolve("turnserver.log")).start()

  init {
    // ready once it answers a STUN binding request
    val ping = MessageFactory.createBindingRequest().apply { setTransactionID(ByteArray(12)) }.encode(null)
    DatagramSocket().use { socket ->
      socket.soTimeout = 100
      for (attempt in 1..50) {
        socket.send(DatagramPacket(ping, ping.size, address))
        try {
          socket.receive(DatagramPacket(ByteArray(1500), 1500))
          break
        }
        catch (_: SocketTimeoutException) {
          check(process.isAlive) { dir.resolve("turnserver.log").readText() }
        }
      }
    }
  }

  override fun close() {
    ProcessHandle.of(process.pid()).ifPresent { it.destroy() }
    process.waitFor()
    dir.deleteRecursively()
  }
}
