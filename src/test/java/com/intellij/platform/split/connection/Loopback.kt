package com.intellij.platform.split.connection

import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel

/** A connected pair of loopback sockets: the connecting side first, the accepted side second. */
internal fun socketPair(): Pair<SocketChannel, SocketChannel> =
  ServerSocketChannel.open().use { server ->
    server.bind(InetSocketAddress(InetAddress.getLoopbackAddress(), 0))
    val client = SocketChannel.open(server.localAddress)
    client to server.accept()
  }
