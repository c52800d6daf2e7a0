package com.intellij.platform.split.connection.peer

import com.intellij.platform.split.connection.network.DatagramSocketWrapper
import java.net.InetSocketAddress

/** The connection to one peer, directly over a UDP socket. */
class PeerConnection(private val socket: DatagramSocketWrapper) {
  val remoteAddress: InetSocketAddress? get() = socket.remoteAddress

  fun connect(address: InetSocketAddress) = socket.connect(address)
}
