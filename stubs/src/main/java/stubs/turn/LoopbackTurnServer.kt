// Stand-in for a TURN relay server (RFC 5766 over UDP, without authentication), started on loopback by
// tests: allocations with relayed addresses, refresh, permissions and channel bindings; channel data
// from the client goes to its bound peer, and datagrams from permitted peers come back as channel data.
package stubs.turn

import org.ice4j.Transport
import org.ice4j.TransportAddress
import org.ice4j.attribute.Attribute
import org.ice4j.attribute.ChannelNumberAttribute
import org.ice4j.attribute.LifetimeAttribute
import org.ice4j.attribute.XorPeerAddressAttribute
import org.ice4j.message.ChannelData
import org.ice4j.message.Message
import org.ice4j.message.MessageFactory
import org.ice4j.message.Response
import java.io.Closeable
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.SocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

class LoopbackTurnServer(private val allocationLifetimeSeconds: Int = 600) : Closeable {
  private val socket = DatagramSocket(0, InetAddress.getLoopbackAddress())
  private val allocations = ConcurrentHashMap<SocketAddress, Allocation>()
  private val requestCounts = ConcurrentHashMap<Char, AtomicInteger>()

  val address: InetSocketAddress get() = InetSocketAddress(InetAddress.getLoopbackAddress(), socket.localPort)

  /** How many requests of a message type (e.g. Message.REFRESH_REQUEST) the server has answered. */
  fun requestCount(type: Char): Int = requestCounts[type]?.get() ?: 0

  private inner class Allocation(val client: SocketAddress) {
    val relay = DatagramSocket(0, InetAddress.getLoopbackAddress())
    val permissions: MutableSet<InetAddress> = ConcurrentHashMap.newKeySet()
    val channels = ConcurrentHashMap<Char, InetSocketAddress>()

    init {
      thread(isDaemon = true, name = "TURN relay ${relay.localPort}") {
        val buffer = ByteArray(65536)
        while (!relay.isClosed) {
          val packet = DatagramPacket(buffer, buffer.size)
          try { relay.receive(packet) } catch (e: Exception) { break }
          val peer = packet.socketAddress as InetSocketAddress
          if (peer.address !in permissions) continue
          val channel = channels.entries.firstOrNull { it.value == peer }?.key ?: continue
          val data = ChannelData()
          data.channelNumber = channel
          data.data = packet.data.copyOfRange(packet.offset, packet.offset + packet.length)
          send(data.encode(), client)
        }
      }
    }
  }

  init {
    thread(isDaemon = true, name = "TURN server ${socket.localPort}") {
      val buffer = ByteArray(65536)
      while (!socket.isClosed) {
        val packet = DatagramPacket(buffer, buffer.size)
        try { socket.receive(packet) } catch (e: Exception) { break }
        val bytes = packet.data.copyOfRange(packet.offset, packet.offset + packet.length)
        runCatching { handle(bytes, packet.socketAddress) }
      }
    }
  }

  private fun handle(bytes: ByteArray, client: SocketAddress) {
    if (ChannelData.isChannelDataMessage(bytes)) {
      val data = ChannelData.decode(bytes, 0.toChar())
      val allocation = allocations[client] ?: return
      val peer = allocation.channels[data.channelNumber] ?: return
      allocation.relay.send(DatagramPacket(data.data, data.data.size, peer))
      return
    }
    val request = Message.decode(bytes, 0, bytes.size)
    val tid = request.transactionID
    val allocation = allocations[client]
    val response: Response = when (request.messageType) {
      Message.ALLOCATE_REQUEST -> {
        val created = allocations.getOrPut(client) { Allocation(client) }
        MessageFactory.createAllocationResponse(request as org.ice4j.message.Request, transport(client),
          TransportAddress(InetAddress.getLoopbackAddress(), created.relay.localPort, Transport.UDP), allocationLifetimeSeconds)
      }
      Message.REFRESH_REQUEST -> {
        val lifetime = (request.getAttribute(Attribute.LIFETIME) as? LifetimeAttribute)?.lifetime ?: allocationLifetimeSeconds
        if (allocation == null) MessageFactory.createRefreshErrorResponse(437.toChar())
        else {
          if (lifetime == 0) allocations.remove(client)?.relay?.close()
          MessageFactory.createRefreshResponse(minOf(lifetime, allocationLifetimeSeconds))
        }
      }
      Message.CREATEPERMISSION_REQUEST -> {
        if (allocation == null) MessageFactory.createCreatePermissionErrorResponse(437.toChar())
        else {
          allocation.permissions.add(peer(request, tid).address)
          MessageFactory.createCreatePermissionResponse()
        }
      }
      Message.CHANNELBIND_REQUEST -> {
        if (allocation == null) MessageFactory.createChannelBindErrorResponse(437.toChar())
        else {
          val peer = peer(request, tid)
          allocation.channels[(request.getAttribute(Attribute.CHANNEL_NUMBER) as ChannelNumberAttribute).channelNumber] = peer
          allocation.permissions.add(peer.address)
          MessageFactory.createChannelBindResponse()
        }
      }
      else -> return
    }
    requestCounts.computeIfAbsent(request.messageType) { AtomicInteger() }.incrementAndGet()
    response.setTransactionID(tid)
    send(response.encode(null), client)
  }

  private fun peer(request: Message, tid: ByteArray): InetSocketAddress =
    (request.getAttribute(Attribute.XOR_PEER_ADDRESS) as XorPeerAddressAttribute).getAddress(tid).let { InetSocketAddress(it.address, it.port) }

  private fun transport(address: SocketAddress): TransportAddress = TransportAddress(address as InetSocketAddress, Transport.UDP)

  private fun send(bytes: ByteArray, to: SocketAddress) = synchronized(socket) { socket.send(DatagramPacket(bytes, bytes.size, to)) }

  override fun close() {
    socket.close()
    allocations.values.forEach { it.relay.close() }
  }
}
