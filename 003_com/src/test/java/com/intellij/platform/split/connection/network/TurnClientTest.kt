package com.intellij.platform.split.connection.network

import com.intellij.platform.split.connection.network.turn.TurnClient
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.ice4j.Transport
import org.ice4j.TransportAddress
import org.ice4j.message.Message
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import stubs.turn.LoopbackTurnServer
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlin.time.Duration.Companion.milliseconds

class TurnClientTest {
  private val lifetime = LifetimeDefinition()
  private val servers = ArrayList<LoopbackTurnServer>()

  @AfterEach
  fun tearDown() {
    lifetime.terminate()
    servers.forEach { it.close() }
  }

  private fun server(lifetimeSeconds: Int = 600) = LoopbackTurnServer(lifetimeSeconds).also { servers.add(it) }

  @Test
  fun `data is relayed through an allocation and a bound channel`() = runBlocking {
    val client = TurnClient(server().address, lifetime)
    val allocation = client.allocate()
    val peer = DatagramSocket(0, InetAddress.getLoopbackAddress()).apply { soTimeout = 5000 }
    val peerAddress = TransportAddress(InetAddress.getLoopbackAddress(), peer.localPort, Transport.UDP)

    client.createPermission(peerAddress)
    client.channelBind(0x4000.toChar(), peerAddress)
    client.send(0x4000.toChar(), "ping".toByteArray())

    val packet = DatagramPacket(ByteArray(100), 100)
    peer.receive(packet)
    assertEquals("ping", String(packet.data, 0, packet.length))
    assertEquals(allocation.relayedAddress.port, packet.port)

    peer.send(DatagramPacket("pong".toByteArray(), 4, InetSocketAddress(InetAddress.getLoopbackAddress(), packet.port)))
    val (channel, data) = client.receive(5000)!!
    assertEquals(0x4000, channel.code)
    assertArrayEquals("pong".toByteArray(), data)
    assertTrue(client.hasPermission(InetAddress.getLoopbackAddress()))
  }

  @Test
  fun `the keep-alive refreshes an allocation that is about to expire`() = runBlocking {
    val server = server(lifetimeSeconds = 1)
    val client = TurnClient(server.address, lifetime)
    client.allocate()
    client.channelBind(0x4001.toChar(), TransportAddress(InetAddress.getLoopbackAddress(), 9, Transport.UDP))

    val keepAlive = client.startKeepAlive(CoroutineScope(Dispatchers.IO), 100.milliseconds)
    val deadline = System.currentTimeMillis() + 5000
    while (server.requestCount(Message.REFRESH_REQUEST) == 0 && System.currentTimeMillis() < deadline) Thread.sleep(50)
    keepAlive.cancel()

    assertTrue(client.isKeepAliveThreadRunning.get())
    assertTrue(server.requestCount(Message.REFRESH_REQUEST) > 0)
    assertEquals(1, server.requestCount(Message.CHANNELBIND_REQUEST))
    assertTrue(client.getActiveAllocationOrNull() != null)
  }
}
