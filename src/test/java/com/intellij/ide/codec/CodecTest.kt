package com.intellij.ide.codec

import com.intellij.ide.core.Subscriber
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class CodecTest {
  private val received = mutableListOf<List<Any>>()
  private val subscriber = Subscriber { source, tscDelta, command, event -> received.add(listOf(source, tscDelta, command, event)) }
  private val codec = object : Codec {
    override fun getLabel(key: Long) = null
    override fun getMessage(key: Long) = null
  }

  @AfterEach
  fun cleanUp() {
    Registry.unsubscribe(subscriber)
    Channel.close(codec)
  }

  @Test
  fun `dispatch delivers the unmasked fields through the codec's channel`() {
    Registry.subscribe(subscriber)
    Channel.open(codec)
    codec.dispatch(7, 3.toByte(), 0x1234)
    assertEquals(listOf(listOf<Any>(codec, 7, 3.toByte(), 0x1234)), received)
  }

  @Test
  fun `dispatch without a channel delivers nothing`() {
    Registry.subscribe(subscriber)
    codec.dispatch(7, 3.toByte(), 0x1234)
    assertEquals(emptyList<List<Any>>(), received)
  }
}
