package com.jetbrains.thinclient.session

import com.intellij.openapi.client.ClientId
import com.intellij.platform.split.connection.ConnectionType
import com.intellij.platform.split.connection.wire.WireClosed
import com.intellij.platform.split.connection.wire.WireConnected
import com.intellij.platform.split.connection.wire.WireInterrupted
import com.intellij.platform.split.connection.wire.WireState
import com.intellij.platform.split.connection.wire.channel.Transport
import com.intellij.platform.split.connection.wire.channel.TransportCandidate
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import java.net.InetSocketAddress
import java.net.URI

/** The link the session was opened from, and the kind of connection it makes. */
class SessionLink(val uri: URI, private val type: ConnectionType) {
  fun type(): ConnectionType = type
}

/** Round-trip times to the backend, in milliseconds. */
class PingTracker {
  val pingDirect = Property(0L)
  val pingUiThread = Property(0L)
}

/**
 * The client's connection to one backend: it outlives its transports, each reconnect puts a new transport under it.
 * Its wire state is null until the first transport is used.
 */
class WireConnection(val name: String, private val peerName: String, private val clientId: ClientId) {
  private val wireStates = Property<WireState?>(null)
  @Volatile
  private var transport: Transport? = null

  fun peerName(): String = peerName

  fun clientId(): ClientId = clientId

  fun wireStates(): IPropertyView<WireState?> = wireStates

  /** What the backend said of itself on the transport in use; empty before the first. */
  fun hostAnswer(): Map<String, String> = transport?.answer.orEmpty()

  /** Uses the transport from now on; the wire state follows it until it closes or breaks. */
  fun useTransport(transport: Transport) {
    this.transport = transport
    wireStates.value = WireConnected
    Thread({
      val state = transport.awaitEnd()?.takeIf { transport.channel().isOpen }?.let { WireInterrupted(it) } ?: WireClosed
      if (this.transport === transport) wireStates.value = state
    }, "wire of $name").apply { isDaemon = true }.start()
  }

  fun close() {
    transport?.channel()?.close()
  }
}

/**
 * What a running session offers: its lifetime, the connection, the link, the ping tracker, and the host as the backend
 * described it (null while it has described nothing).
 */
class ConnectionServices(private val lifetime: Lifetime, private val connection: WireConnection, private val link: SessionLink) {
  private val pingTracker = PingTracker()
  @Volatile
  internal var hostInfo: RemoteObject? = null

  fun hostInfo(): RemoteObject = hostInfo ?: throw IllegalStateException("${connection.name}: the backend has not described its host")

  fun lifetime(): Lifetime = lifetime
  fun connection(): WireConnection = connection
  fun link(): SessionLink = link
  fun pingTracker(): PingTracker = pingTracker
}

/** The transports a connection to the given backend can take. */
object ConnectionEstablisher {
  class Setup(private val transports: List<TransportCandidate>) {
    fun transports(): List<TransportCandidate> = transports
  }

  fun establish(lifetime: Lifetime, connectionInfo: ConnectionInfo, relay: URI?): Setup {
    val uri = connectionInfo.uri
    val direct = TransportCandidate("direct ${uri.host}:${uri.port}", InetSocketAddress(uri.host, uri.port), uri.fragment)
    return Setup(listOfNotNull(direct, relay?.let { TransportCandidate("relay ${it.host}:${it.port}", InetSocketAddress(it.host, it.port)) }))
  }
}

/** The client side of the session protocol. */
object ClientEnvironment {
  class ClientProtocol(private val version: String) {
    /** What the client tells the backend in the handshake: its protocol version. */
    fun handshakeData(): String = version
  }

  private val protocol = ClientProtocol(PROTOCOL_VERSION)

  fun protocol(): ClientProtocol = protocol

  const val PROTOCOL_VERSION = "1"
}
