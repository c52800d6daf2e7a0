package com.intellij.cwm.connection

import com.intellij.cwm.client.ConnectionSettings
import com.intellij.cwm.session.AbortFlags
import com.intellij.cwm.session.SessionHandle
import com.intellij.idea.Launcher
import com.intellij.platform.split.connection.network.Coturn
import com.intellij.platform.split.connection.network.DatagramSocketWrapper
import com.intellij.platform.split.connection.network.turn.TurnClient
import com.intellij.platform.split.connection.peer.PeerConnection
import com.jetbrains.codeWithMe.client.CwmSession
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Path
import kotlin.jvm.internal.Ref

class ConnectionStartLambdaTest {
  @TempDir
  lateinit var projectDir: Path

  private val loopback = InetAddress.getLoopbackAddress()
  private val settings = object : ConnectionSettings { override fun serverUrl() = "http://127.0.0.1:1" }

  @Test
  fun `a resolved peer is connected directly or let in through the relay, and counted in its session while the connection lives`() = runBlocking {
    val manager = ConnectionManager.forProject(Launcher().apply { load(projectDir) }.project)
    val host = CwmSessionHost()
    val session = CwmSession("s1")
    val peerAddress = DatagramSocket(0, loopback).use { it.localSocketAddress as InetSocketAddress }
    val socket = DatagramSocketWrapper(DatagramSocket(0, loopback))
    val peer = PeerConnection(socket)
    val connection = LifetimeDefinition()
    fun start(flags: AbortFlags, turn: TurnClient? = null) = ConnectionStartLambda(manager, connection, host, SessionHandle(null, session), settings,
      flags, Ref.ObjectRef<TurnClient?>().apply { element = turn }, session, lazy { peer }, Ref.ObjectRef<DatagramSocketWrapper?>().apply { element = socket })

    val attempt = LifetimeDefinition()
    start(AbortFlags().apply { aborted = true })(attempt, peerAddress)
    assertNull(peer.remoteAddress)
    start(AbortFlags())(attempt, peerAddress)
    assertEquals(peerAddress, peer.remoteAddress)
    assertEquals(setOf(peer), host.peers["s1"])
    attempt.terminate()
    assertFalse(connection.isAlive)
    assertTrue(host.peers["s1"]!!.isEmpty())

    Coturn().use { server ->
      val relayLifetime = LifetimeDefinition()
      val turn = TurnClient(server.address, relayLifetime, server.credentials).apply { allocate() }
      val relayed = InetSocketAddress(loopback, 40000)
      start(AbortFlags(), turn)(LifetimeDefinition(), relayed)
      assertTrue(turn.hasPermission(loopback))
      relayLifetime.terminate()
    }
  }
}
