package com.intellij.platform.split.connection.network.turn

import com.intellij.openapi.diagnostic.Logger
import org.ice4j.message.ChannelData
import org.ice4j.message.Message
import org.ice4j.message.Request
import org.ice4j.stack.StunStack
import java.io.Closeable
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.SocketException
import java.nio.channels.ClosedChannelException
import java.security.SecureRandom
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

private val logger = Logger.getInstance(TurnDatagramSocketWrapper::class.java)

/**
 * The client's UDP socket to the TURN server: STUN responses are matched to their requests by transaction id,
 * channel data from peers is queued for [receive], and the channels bound so far are kept in [peersByChannel].
 */
internal class TurnDatagramSocketWrapper(private val server: InetSocketAddress) : Closeable {
  private val socket = DatagramSocket()
  private val pending = ConcurrentHashMap<String, CompletableFuture<Message>>()
  private val incoming = LinkedBlockingQueue<ChannelData>()
  private val random = SecureRandom()
  val peersByChannel = ConcurrentHashMap<Char, TurnClient.ChannelInfo>()

  init {
    thread(isDaemon = true, name = "TURN client reader") {
      val buffer = ByteArray(65536)
      while (!socket.isClosed) {
        val packet = DatagramPacket(buffer, buffer.size)
        try {
          socket.receive(packet)
          val bytes = packet.data.copyOfRange(packet.offset, packet.offset + packet.length)
          if (ChannelData.isChannelDataMessage(bytes)) {
            incoming.put(ChannelData.decode(bytes, 0.toChar()))
          }
          else {
            val message = Message.decode(bytes, 0, bytes.size)
            pending.remove(message.transactionID.toHex())?.complete(message)
          }
        }
        catch (e: SocketException) {
          break
        }
        catch (e: Exception) {
          logger.warn(e)
        }
      }
    }
  }

  fun newTransactionId(): ByteArray = ByteArray(12).also { random.nextBytes(it) }

  /** Sends a request under its transaction id; the future completes with the server's response. */
  fun sendRequest(request: Request, transactionId: ByteArray, stunStack: StunStack): CompletableFuture<Message> {
    request.setTransactionID(transactionId)
    val future = CompletableFuture<Message>()
    pending[transactionId.toHex()] = future
    send(request.encode(stunStack))
    return future
  }

  fun sendChannelData(channelNumber: Char, data: ByteArray) {
    val channelData = ChannelData()
    channelData.channelNumber = channelNumber
    channelData.data = data
    send(channelData.encode())
  }

  /** The next channel data from a peer, or null after the timeout. */
  fun receive(timeoutMs: Long): ChannelData? = incoming.poll(timeoutMs, TimeUnit.MILLISECONDS)

  private fun send(bytes: ByteArray) = socket.send(DatagramPacket(bytes, bytes.size, server))

  override fun close() {
    socket.close()
    pending.values.forEach { it.completeExceptionally(ClosedChannelException()) }
  }

  private fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }
}
