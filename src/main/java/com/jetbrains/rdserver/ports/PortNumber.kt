package com.jetbrains.rdserver.ports

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.nio.channels.ServerSocketChannel

/** Chooses the port that the backend listens on. */
sealed class PortNumber {
  protected abstract val candidates: List<Int>

  /** Binds the first candidate port that is free on the given address (all addresses when null). */
  fun bind(address: InetAddress?): ServerSocket {
    var failure: IOException? = null
    for (port in candidates) {
      val socket = ServerSocketChannel.open().socket()
      try {
        socket.bind(InetSocketAddress(address, port))
        return socket
      }
      catch (e: IOException) {
        socket.close()
        failure = failure ?: e
      }
    }
    throw failure ?: IOException("No port to bind")
  }
}

/** The default port range, then any free port. */
object DefaultPortSelector : PortNumber() {
  const val DEFAULT_PORT = 5990
  override val candidates: List<Int> = (DEFAULT_PORT until DEFAULT_PORT + 10) + 0
}

/** Exactly the given port; 0 lets the system choose. */
class FixedPortSelector(val port: Int) : PortNumber() {
  override val candidates: List<Int> = listOf(port)
}
