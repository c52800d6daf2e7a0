package com.intellij.platform.split.connection.wire.channel

import java.net.InetSocketAddress
import java.nio.channels.SocketChannel

/** A way to reach the backend, not yet connected. */
class TransportCandidate(val name: String, private val address: InetSocketAddress) {
  fun connect(): Transport = Transport(name, SocketChannel.open(address))
}

/** A connected transport to the backend. */
class Transport(val name: String, private val channel: SocketChannel) {
  fun channel(): SocketChannel = channel
}
