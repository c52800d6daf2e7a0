/*
 * Pumps frames from a channel into a queue until reading stops, then closes the channel and both
 * queues. ConnectionWatchdog loops on readFrame and hands each frame to enqueueFrame; each known
 * way the loop ends is caught and logged, and any other exception is logged and may also be passed
 * to enqueueError. ConnectionStrings supplies every log text from a table of encoded entries,
 * decoding each on first request and caching the result. The closing steps run after the error has
 * been queued, so a reported error reaches the error queue before that queue is closed.
 */
package com.intellij.platform.split.connection.channel

import java.io.IOException
import java.nio.channels.ClosedByInterruptException
import java.nio.channels.ClosedChannelException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import tlschannel.NeedsReadException

private class ConnectionWatchdog(private val frameChannel: FrameChannel, private val scope: CoroutineScope) {
  /**
   * Meant to run once per channel: after it returns, the channel and both queue channels have been
   * closed.
   */
  suspend fun watch() {
    FrameChannel.LOG.info("${frameChannel.name}${ConnectionStrings.text(-154305808, 154323603)}")

    try {
      // The loop also ends when readFrame returns null, which is treated as a normal end of input.
      while (scope.isActive && frameChannel.channel.isOpen) {
        val frame = frameChannel.readFrame()
        if (frame == null) {
          FrameChannel.LOG.info("${frameChannel.name}${ConnectionStrings.text(-154305807, -154314692)}")
          break
        }
        frameChannel.enqueueFrame(frame)
      }
    }
    catch (ce: CancellationException) {
      FrameChannel.LOG.info("${frameChannel.name}${ConnectionStrings.text(-154305806, 154305080)}")
    }
    catch (e: ClosedByInterruptException) {
      FrameChannel.LOG.info("${frameChannel.name}${ConnectionStrings.text(-154305805, -154305392)}")
    }
    catch (e: InterruptedException) {
      FrameChannel.LOG.info("${frameChannel.name}${ConnectionStrings.text(-154305804, -154326944)}")
    }
    catch (e: ClosedChannelException) {
      FrameChannel.LOG.info("${frameChannel.name}${ConnectionStrings.text(-154305803, 154318471)}")
    }
    catch (e: NeedsReadException) {
      FrameChannel.LOG.info("${frameChannel.name}${ConnectionStrings.text(-154305802, -154332497)}")
    }
    catch (e: Throwable) {
      // Any exception not matched by the catches above lands here, including IOExceptions other
      // than ClosedByInterruptException and ClosedChannelException.
      FrameChannel.LOG.info("${frameChannel.name}${ConnectionStrings.text(-154305801, 154325901)}${e.message}")
      // A null message gives null == false, which is false, so errors without a message are logged
      // but never queued; a message containing the marker text is also kept local.
      val reportToRemote = e.message?.contains(ConnectionStrings.text(-154305800, -154304592).toString()) == false
      if (reportToRemote) {
        // IOExceptions count as ordinary connection failures and stay at info level, while any
        // other type is also logged as an error with its stack trace.
        if (e !is IOException) {
          FrameChannel.LOG.error("${frameChannel.name}${ConnectionStrings.text(-154305799, 154335352)}${e.message}", e)
        }
        FrameChannel.LOG.info("${frameChannel.name}${ConnectionStrings.text(-154305798, -154311825)}${e.message}")
        frameChannel.enqueueError(e)
      }
    }


    // Each close step has its own try, so a failure in one still lets the later ones run.
    try {
      // The hash code only identifies this channel instance in the log line.
      val channelId = frameChannel.channel.hashCode()
      val wasOpen = frameChannel.channel.isOpen

      FrameChannel.LOG.info("${frameChannel.name}${ConnectionStrings.text(-154305797, -154319304)}$channelId" +
                               "${ConnectionStrings.text(-154305796, 154311591)}$wasOpen")
      frameChannel.channel.close()
    }
    catch (t: Throwable) {
    }

    try {
      FrameChannel.LOG.info("${frameChannel.name}${ConnectionStrings.text(-154305795, -154336148)}")
      frameChannel.frameQueue.channel.close()
    }
    catch (t: Throwable) {
    }

    try {
      FrameChannel.LOG.info("${frameChannel.name}${ConnectionStrings.text(-154305794, 154332409)}")
      frameChannel.errorQueue.channel.close()
    }
    catch (t: Throwable) {
    }
  }
}

// Encoded message table; entries are unpacked once and decoded lazily on first use.
private object ConnectionStrings {
  private const val KEY = 154332462

  /**
   * Cycled by position modulo 7 and combined with a per-call salt when entries are unpacked.
   */
  private val POSITION_MASKS = intArrayOf(33, 6, 103, 70, 12, 8, 84)

  // Start offset for the per-entry keys, selected by the low byte of the entry's first char.
  private val SEED_TABLE = intArrayOf(
    156, 25, 99, 39, 167, 197, 56, 79, 114, 135,
    26, 210, 132, 41, 245, 247, 130, 149, 226, 77,
    223, 34, 72, 127, 133, 228, 174, 14, 33, 234,
    51, 216, 87, 126, 141, 20, 137, 249, 124, 173,
    162, 31, 50, 58, 255, 24, 28, 47, 61, 38,
    84, 194, 138, 76, 207, 243, 55, 120, 86, 89,
    101, 248, 185, 16, 82, 236, 37, 75, 94, 155,
    199, 191, 118, 190, 54, 211, 224, 192, 140, 13,
    105, 148, 253, 88, 10, 96, 168, 22, 254, 143,
    181, 17, 235, 92, 123, 27, 227, 131, 0, 106,
    109, 200, 40, 63, 151, 237, 78, 198, 225, 230,
    128, 178, 115, 170, 103, 195, 163, 193, 107, 241,
    215, 161, 125, 233, 21, 35, 240, 29, 158, 113,
    229, 232, 213, 205, 42, 23, 231, 238, 180, 73,
    144, 166, 165, 250, 208, 104, 74, 70, 154, 203,
    52, 171, 122, 146, 139, 2, 12, 145, 184, 136,
    244, 218, 49, 188, 209, 80, 85, 187, 93, 147,
    64, 112, 91, 67, 102, 201, 212, 119, 204, 116,
    176, 97, 5, 252, 53, 3, 222, 121, 60, 59,
    65, 220, 44, 129, 219, 169, 142, 81, 18, 90,
    32, 152, 98, 175, 48, 9, 68, 100, 8, 160,
    7, 202, 251, 36, 45, 172, 30, 69, 159, 111,
    239, 196, 186, 164, 150, 62, 1, 15, 189, 214,
    95, 117, 206, 217, 46, 134, 11, 153, 177, 6,
    71, 4, 221, 179, 110, 83, 19, 246, 242, 57,
    182, 43, 108, 66, 183, 157
  )

  /**
   * Slots are filled by init; decoded mirrors encoded and caches each entry's decoded text.
   */
  private val encoded: Array<String?> = arrayOfNulls(16)
  private val decoded: Array<String?> = arrayOfNulls(16)

  init {
    // The second call starts at the slot returned by the first, so the two tables fill consecutive
    // slots.
    val next = unpack("", '+'.code, 55, 0)
    unpack("", '3'.code, 45, next)
  }

  // Splits length-prefixed chunks out of the data and removes the positional mask from each.
  private fun unpack(data: String, firstLength: Int, salt: Int, start: Int): Int {
    var slot = start
    var offset = 0
    var length = firstLength
    if (data.isEmpty()) return slot // hidden table: left empty
    while (true) {
      // The first chunk's length comes from firstLength; every later chunk is preceded by one char
      // holding its length.
      val chars = data.substring(offset, offset + length).toCharArray()
      for (j in chars.indices) {
        chars[j] = (chars[j].code xor (salt xor POSITION_MASKS[j % 7])).toChar()
      }
      encoded[slot++] = String(chars).intern()
      offset += length
      // Stops once the offset reaches the end of the data, returning the next free slot.
      if (offset >= data.length) return slot
      length = data[offset].code
      offset++
    }
  }

  fun text(id: Int, seed: Int): String? {
    // Only the low 16 bits of the mixed id select the slot.
    val slot = (id xor KEY xor 0xffff97de.toInt()) and 0xffff
    decoded[slot]?.let { return it }
    // Returns null when no encoded entry exists for the slot.
    val chars = encoded[slot]?.toCharArray() ?: return null
    // The entry's first encoded char picks the offset subtracted from both starting keys.
    val seedOffset = SEED_TABLE[chars[0].code and 0xff]
    val mixed = seed xor KEY
    // Wraps into 0..255; for example, a low byte of 10 with offset 30 gives -20, then 236.
    var evenKey = (mixed and 0xff) - seedOffset
    if (evenKey < 0) {
      evenKey += 256
    }
    var oddKey = ((mixed and 0xffff) ushr 8) - seedOffset
    if (oddKey < 0) {
      oddKey += 256
    }
    for (j in chars.indices) {
      if (j % 2 == 0) {
        chars[j] = (chars[j].code xor evenKey).toChar()
        // Rotates the key right by 3 within a byte and mixes in the char just decoded, so each key
        // depends on the decoded text before it.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
      }
      else {
        chars[j] = (chars[j].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
      }
    }
    // Stored in decoded so later calls for the same slot return at once.
    val result = String(chars).intern()
    decoded[slot] = result
    return result
  }
}
