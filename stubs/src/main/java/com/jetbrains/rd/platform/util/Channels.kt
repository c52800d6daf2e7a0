// Stand-in for the rd platform's channel and message-bus helpers: loops that read or write a buffer
// completely, a copy of a buffer's remaining bytes, and a bus subscription bound to a lifetime.
package com.jetbrains.rd.platform.util

import com.intellij.util.messages.MessageBus
import com.intellij.util.messages.Topic
import com.jetbrains.rd.util.lifetime.Lifetime
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import java.nio.channels.WritableByteChannel

/** Reads until the buffer is full; false when the channel ends first. */
fun ReadableByteChannel.readAll(buffer: ByteBuffer): Boolean {
  while (buffer.hasRemaining()) {
    if (read(buffer) < 0) return false
  }
  return true
}

/** Writes the whole buffer; false when the channel is closed. */
fun WritableByteChannel.writeAll(buffer: ByteBuffer): Boolean {
  while (buffer.hasRemaining()) {
    if (!isOpen) return false
    write(buffer)
  }
  return true
}

fun ByteBuffer.copyRemaining(): ByteArray = ByteArray(remaining()).also { duplicate().get(it) }

fun <L : Any> MessageBus.subscribe(lifetime: Lifetime, topic: Topic<L>, handler: L) {
  val unsubscribe = subscribe(topic.listenerClass, handler)
  lifetime.onTermination { unsubscribe() }
}
