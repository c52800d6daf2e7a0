package com.intellij.platform.split.connection.state.frame.model

import java.nio.ByteBuffer

/** A frame of the transport: encoded as a type byte followed by its fields. */
sealed class ChannelHolder(private val type: Byte) {
  protected open fun fieldsSize(): Int = 0
  protected open fun putFields(buffer: ByteBuffer) {}

  fun toByteBuffer(): ByteBuffer {
    val buffer = ByteBuffer.allocate(1 + fieldsSize())
    buffer.put(type)
    putFields(buffer)
    return buffer.flip()
  }

  override fun toString(): String = javaClass.simpleName

  internal companion object {
    const val INIT: Byte = 1
    const val INIT_RESPONSE: Byte = 2
    const val RESUME: Byte = 3
    const val DATA: Byte = 4
    const val CLOSE: Byte = 5
    const val RESULT: Byte = 6
    const val CLOSE_MESSAGE: Byte = 7
  }
}

/** Frames a channel hands to its reader; close frames are not among them. */
abstract class MessageFrame internal constructor(type: Byte) : ChannelHolder(type)

/** Opens a transport for a session; [data] is the session the transport is attached to. */
open class InitFrame internal constructor(type: Byte, val data: Int) : MessageFrame(type) {
  constructor(data: Int) : this(INIT, data)

  override fun fieldsSize(): Int = 4
  override fun putFields(buffer: ByteBuffer) {
    buffer.putInt(data)
  }

  override fun toString(): String = "${javaClass.simpleName}($data)"
}

/** The answer to an init frame. */
class InitResponseFrame(private val accepted: Boolean) : InitFrame(INIT_RESPONSE, if (accepted) 1 else 0) {
  fun isAccepted(): Boolean = accepted
}

/** Sent on a new transport of a running session: the number of the last data frame received. */
class ErrorFrame(val confirmedNumber: Int) : InitFrame(RESUME, confirmedNumber)

class DataFrame(val connectionNumber: Int, val lastConfirmedNumber: Int, val payload: ByteArray) : MessageFrame(DATA) {
  val payloadSize: Int get() = payload.size

  override fun fieldsSize(): Int = 8 + payload.size
  override fun putFields(buffer: ByteBuffer) {
    buffer.putInt(connectionNumber).putInt(lastConfirmedNumber).put(payload)
  }

  override fun toString(): String = "DataFrame(#$connectionNumber, ack=$lastConfirmedNumber, ${payload.size} bytes)"
}

class CloseFrame : ChannelHolder(CLOSE)

class UnexpectedFrameException(expected: Class<*>, val frame: ChannelHolder) :
  Exception("Expected ${expected.simpleName}, got $frame")
