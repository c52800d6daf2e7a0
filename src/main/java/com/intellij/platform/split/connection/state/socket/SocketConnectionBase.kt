package com.intellij.platform.split.connection.state.socket

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.state.ObservableProperty
import com.intellij.platform.split.connection.state.WidgetStateFlag
import java.nio.channels.ByteChannel

internal interface SocketConnectionBase {
  val name: String
  val connected: ObservableProperty
  val byteChannel: ByteChannel
}

internal object ConnectionLog {
  val logger: Logger = Logger.getInstance(SocketConnection::class.java)
}

internal fun describeStateChange(previous: WidgetStateFlag?, current: WidgetStateFlag): String = "$previous -> $current"
