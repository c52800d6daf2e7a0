package com.intellij.platform.split.connection.wire.channel

import java.io.IOException
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.ByteChannel
import java.nio.channels.SocketChannel
import java.util.concurrent.CompletableFuture

/** A way to reach the backend, not yet connected; [password] is the one the link gives. */
class TransportCandidate(val name: String, private val address: InetSocketAddress, private val password: String? = null) {
  fun connect(): Transport = Transport(name, SocketChannel.open(address), password)
}

/**
 * A connected transport to the backend: what is read from it goes through it, so it knows when it ends (null: the peer
 * closed it; else what broke it). [answer] is what the backend said of itself in the handshake.
 */
class Transport(val name: String, private val channel: SocketChannel, val password: String? = null) : ByteChannel by channel {
  private val end = CompletableFuture<IOException?>()
  @Volatile
  var answer: Map<String, String> = emptyMap()

  fun channel(): SocketChannel = channel

  override fun read(dst: ByteBuffer): Int = try {
    channel.read(dst).also { if (it < 0) end.complete(null) }
  }
  catch (e: IOException) {
    end.complete(e)
    throw e
  }

  /** Blocks until the transport ends; see the class. */
  fun awaitEnd(): IOException? = end.get()
}
