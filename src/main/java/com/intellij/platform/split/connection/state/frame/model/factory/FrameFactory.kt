package com.intellij.platform.split.connection.state.frame.model.factory

import com.intellij.platform.split.connection.core.HandshakeResult
import com.intellij.platform.split.connection.core.handshake.messages.CloseMessage
import com.intellij.platform.split.connection.core.handshake.messages.ResultMessage
import com.intellij.platform.split.connection.state.frame.model.ChannelHolder
import com.intellij.platform.split.connection.state.frame.model.CloseFrame
import com.intellij.platform.split.connection.state.frame.model.DataFrame
import com.intellij.platform.split.connection.state.frame.model.ErrorFrame
import com.intellij.platform.split.connection.state.frame.model.InitFrame
import com.intellij.platform.split.connection.state.frame.model.InitResponseFrame
import java.nio.ByteBuffer

object FrameFactory {
  /** The frame that resumes a session on a new transport. */
  fun create(receivedNumber: Int): ErrorFrame = ErrorFrame(receivedNumber)

  fun createInitFrame(data: Int): InitFrame = InitFrame(data)

  fun decode(buffer: ByteBuffer): ChannelHolder = when (val type = buffer.get()) {
    1.toByte() -> InitFrame(buffer.getInt())
    2.toByte() -> InitResponseFrame(buffer.getInt() != 0)
    3.toByte() -> ErrorFrame(buffer.getInt())
    4.toByte() -> DataFrame(buffer.getInt(), buffer.getInt(), ByteArray(buffer.remaining()).also { buffer.get(it) })
    5.toByte() -> CloseFrame()
    6.toByte() -> ResultMessage(HandshakeResult.entries[buffer.get().toInt()], ByteArray(buffer.remaining()).also { buffer.get(it) })
    7.toByte() -> CloseMessage()
    else -> throw IllegalArgumentException("Unknown frame type $type")
  }
}
