package com.intellij.platform.split.connection.network

import java.io.Closeable
import java.net.DatagramSocket
import java.net.InetSocketAddress

/** The UDP socket of a direct peer connection; once connected it exchanges datagrams with that peer only. */
class DatagramSocketWrapper(private val socket: DatagramSocket) : Closeable {
  val remoteAddress: InetSocketAddress? get() = socket.remoteSocketAddress as InetSocketAddress?

  fun connect(address: InetSocketAddress) = socket.connect(address)

  override fun close() = socket.close()
}
