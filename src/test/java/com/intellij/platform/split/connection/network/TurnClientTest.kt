package com.intellij.platform.split.connection.network

import com.intellij.platform.split.connection.network.turn.TurnClient
import com.jetbrains.codeWithMe.config.Credentials
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.ice4j.Transport
import org.ice4j.TransportAddress
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlin.time.Duration.Companion.milliseconds

class TurnClientTest {
  private val lifetime = LifetimeDefinition()
  private val servers = ArrayList<Coturn>()
  private val peer = DatagramSocket(0, InetAddress.getLoopbackAddress()).apply { soTimeout = 5000 }
  private val peerAddress = TransportAddress(InetAddress.getLoopbackAddress(), peer.localPort, Transport.UDP)

  @AfterEach
  fun tearDown() {
    lifetime.terminate()
    peer.close()
    servers.forEach { it.close() }
  }

  private fun server(vararg options: String) = Coturn(*options).also { servers.add(it) }

  /** Relays "ping" to the peer and its "pong" back through the channel; returns the relayed port the peer saw. */
  private fun relay(client: TurnClient, channel: Char): Int {
    client.send(channel, "ping".toByteArray())
    val packet = DatagramPacket(ByteArray(100), 100)
    peer.receive(packet)
    assertEquals("ping", String(packet.data, 0, packet.length))
    peer.send(DatagramPacket("pong".toByteArray(), 4, InetSocketAddress(InetAddress.getLoopbackAddress(), packet.port)))
    val (received, data) = client.receive(5000)!!
    assertEquals(channel, received)
    assertArrayEquals("pong".toByteArray(), data)
    return packet.port
  }

  @Test
  fun `data is relayed both ways through an allocation and a bound channel of a logged-in user`() = runBlocking {
    val server = server()
    val client = TurnClient(server.address, lifetime, server.credentials)
    val allocation = client.allocate()
    client.createPermission(peerAddress)
    client.channelBind(0x4000.toChar(), peerAddress)

    assertEquals(allocation.relayedAddress.port, relay(client, 0x4000.toChar()))
    assertTrue(client.hasPermission(InetAddress.getLoopbackAddress()))
  }

  @Test
  fun `a wrong password or no credentials are refused`() {
    val server = server()
    assertThrows(Error::class.java) { runBlocking { TurnClient(server.address, lifetime, Credentials(server.credentials.user, "wrong")).allocate() } }
    assertThrows(Error::class.java) { runBlocking { TurnClient(server.address, lifetime).allocate() } }
  }

  @Test
  fun `the keep-alive refreshes the allocation past its lifetime`() = runBlocking {
    val server = server("--max-allocate-lifetime=2")
    val (client, unrefreshed) = List(2) { TurnClient(server.address, lifetime, server.credentials) }
    for ((turn, channel) in listOf(client to 0x4001, unrefreshed to 0x4002)) {
      turn.allocate()
      turn.channelBind(channel.toChar(), peerAddress)
    }

    val keepAlive = client.startKeepAlive(CoroutineScope(Dispatchers.IO), 100.milliseconds)
    Thread.sleep(3500)
    unrefreshed.send(0x4002.toChar(), "expired".toByteArray())
    relay(client, 0x4001.toChar())
    keepAlive.cancel()
    assertTrue(client.isKeepAliveThreadRunning.get())
  }
}
