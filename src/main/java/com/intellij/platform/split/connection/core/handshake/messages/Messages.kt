package com.intellij.platform.split.connection.core.handshake.messages

import com.intellij.platform.split.connection.core.HandshakeResult
import com.intellij.platform.split.connection.state.frame.model.MessageFrame
import java.nio.ByteBuffer

/** A handshake message; it travels as a frame of the transport. */
sealed class ResponseMessage(type: Byte) : MessageFrame(type)

/** Ends the handshake without a result. */
class CloseMessage : ResponseMessage(7)

/** The outcome of a handshake step with its data. */
class ResultMessage(val result: HandshakeResult, val data: ByteArray) : ResponseMessage(6) {
  override fun fieldsSize(): Int = 1 + data.size
  override fun putFields(buffer: ByteBuffer) {
    buffer.put(result.ordinal.toByte()).put(data)
  }

  override fun toString(): String = "ResultMessage($result, ${data.size} bytes)"
}
