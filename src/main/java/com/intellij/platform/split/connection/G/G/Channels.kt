package com.intellij.platform.split.connection.G.G

import com.intellij.platform.split.connection.state.frame.model.ChannelHolder
import com.intellij.platform.split.connection.state.frame.model.InitFrame

interface NamedChannel {
  val name: String
}

/** The frame side of a transport as the reliable session uses it. */
interface SessionClient {
  val isClosed: Boolean
  suspend fun receiveFrame(): InitFrame
  fun send(frame: ChannelHolder)
}
