package com.intellij.platform.split.connection.channel

import com.intellij.platform.split.connection.socketPair
import com.intellij.platform.split.connection.state.frame.model.CloseFrame
import com.intellij.platform.split.connection.state.frame.model.DataFrame
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.nio.ByteBuffer
import java.nio.channels.ClosedChannelException
import kotlin.time.Duration.Companion.milliseconds

class FrameChannelTest {
  private val lifetime = LifetimeDefinition()

  @AfterEach
  fun tearDown() = lifetime.terminate()

  @Test
  fun `frames cross a loopback socket in order and close frames are skipped by the reader`() = runBlocking {
    val (a, b) = socketPair()
    val sender = FrameChannel(lifetime, "a", a).apply { start() }
    val receiver = FrameChannel(lifetime, "b", b).apply { start() }
    val big = ByteArray(100_000) { it.toByte() }

    sender.write(DataFrame(1, 0, "hello".toByteArray()))
    sender.write(CloseFrame())
    sender.write(DataFrame(2, 1, big))

    val first = withTimeout(5000) { receiver.receive() } as DataFrame
    val second = withTimeout(5000) { receiver.receive() } as DataFrame
    assertEquals(1, first.connectionNumber)
    assertArrayEquals("hello".toByteArray(), first.payload)
    assertEquals(2 to 1, second.connectionNumber to second.lastConfirmedNumber)
    assertArrayEquals(big, second.payload)
  }

  @Test
  fun `close shuts the byte channel so the peer sees its end`() {
    val (a, b) = socketPair()
    FrameChannel(lifetime, "a", a).apply { start() }.close()
    assertFalse(a.isOpen)
    assertEquals(-1, b.read(ByteBuffer.allocate(1)))
  }

  @Test
  fun `a receive before start is refused`() {
    val (a, _) = socketPair()
    assertThrows<IllegalStateException> { runBlocking { FrameChannel(lifetime, "a", a).receive() } }
  }

  @Test
  fun `the filtered collector passes on only false values`() = runBlocking {
    val passed = ArrayList<Boolean>()
    val collector = FilteredCollector<Boolean> { passed.add(it) }
    listOf(true, false, true, false).forEach { collector.emit(it) }
    assertEquals(listOf(false, false), passed)
  }

  @Test
  fun `queued bytes are flushed to the socket and writes stop with the lifetime`() {
    val (a, b) = socketPair()
    val queueLifetime = lifetime.createNested()
    val queued = QueuedByteChannel(queueLifetime, "q", a, 10.milliseconds)
    queued.write(ByteBuffer.wrap("abc".toByteArray()))
    queued.write(ByteBuffer.wrap("def".toByteArray()))

    val read = ByteBuffer.allocate(6)
    while (read.hasRemaining()) b.read(read)
    assertEquals("abcdef", String(read.array()))

    queueLifetime.terminate()
    assertThrows<ClosedChannelException> { queued.write(ByteBuffer.wrap(byteArrayOf(1))) }
  }
}
