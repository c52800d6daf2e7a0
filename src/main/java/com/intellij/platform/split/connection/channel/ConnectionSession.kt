package com.intellij.platform.split.connection.channel

import com.intellij.platform.split.connection.state.frame.model.ChannelHolder
import com.intellij.platform.split.connection.state.frame.model.MessageFrame
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow

/** A channel of frames: written directly, read in order, or delivered to subscribers. */
internal interface ConnectionSession {
  fun start()
  fun write(frame: ChannelHolder)
  suspend fun receive(): MessageFrame
  fun subscribeFrames(lifetime: Lifetime, filter: Function1<ChannelHolder, Boolean>, handler: Function1<ChannelHolder, Unit>)
  fun subscribeErrors(lifetime: Lifetime, handler: Function1<Throwable, Unit>)
  fun close()
}

/** A named flow of entries for subscribers. */
internal class EventFlow<T>(val name: String?, val flow: MutableSharedFlow<T>)

/** A named queue of entries. */
internal class WidgetStateFlag<T>(val name: String?, val channel: Channel<T>)

internal class ConnectionManager

internal class ConnectionForwarder(val manager: ConnectionManager, val session: ConnectionSession)

internal class ConnectionMonitor(val manager: ConnectionManager)
