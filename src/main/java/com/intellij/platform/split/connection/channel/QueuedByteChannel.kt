/*
 * Queues outgoing bytes and writes them to an underlying channel from a background thread, so
 * write returns once its bytes are queued, not once they are sent. write copies each caller's
 * remaining bytes into an unbounded blocking queue. A daemon flush thread polls that queue, sleeps
 * for flushDelay, then drains everything queued into gathering writes. A failure from a flush is
 * stored in a shared reference so that later write calls rethrow it, and write errors close the
 * channel. Reads skip the queue, and ending the lifetime stops the flush thread through a pooled
 * task.
 */
package com.intellij.platform.split.connection.channel

import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.trace
import com.intellij.platform.split.connection.G.G.NamedChannel
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.rd.platform.util.copyRemaining
import com.jetbrains.rd.util.RdDefaultErrorLoggerHolder
import com.jetbrains.rd.util.error
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import tlschannel.NeedsWriteException
import java.nio.ByteBuffer
import java.nio.channels.ByteChannel
import java.nio.channels.ClosedByInterruptException
import java.nio.channels.ClosedChannelException
import java.nio.channels.GatheringByteChannel
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread
import kotlin.time.Duration
import kotlin.time.DurationUnit

/**
 * T must also be a GatheringByteChannel because writeQueued hands all drained buffers to a single
 * write call.
 */
class QueuedByteChannel<T>(
  private val lifetime: Lifetime,
  private val label: String,
  private val channel: T,
  private val flushDelay: Duration,
) : NamedChannel, ByteChannel where T : ByteChannel, T : GatheringByteChannel {
  /**
   * Unbounded, so put in write never waits for space; writers add to it and the flush thread is
   * the only one that removes from it.
   */
  private val pending: BlockingQueue<ByteBuffer> = LinkedBlockingQueue()
  /**
   * Set only by recordFailure and never cleared; once set, write rethrows the same instance and
   * the flush loops stop.
   */
  private val failure = AtomicReference<Throwable?>()
  /**
   * The label is appended to a fixed prefix, and the result starts every log message.
   */
  override val name: String = decodeString(-1894092570 - 20766, 1894092570 + 7059, 126149885298950L.toInt()) + label + ""

  override fun isOpen(): Boolean = channel.isOpen

  /**
   * Only the underlying channel is closed; buffers still queued stay in pending.
   */
  override fun close() {
    LOG.trace { name + decodeString(1813484520 + 2163, -1813484520 - 6832, 19329166314128L.toInt()) }
    channel.close()
  }

  /**
   * Reads go straight to the channel and do not wait for queued writes.
   */
  override fun read(dst: ByteBuffer): Int = channel.read(dst)

  /**
   * The returned count is the number of bytes queued, so a failed delivery surfaces only on a
   * later call through failure or the closed check.
   */
  override fun write(src: ByteBuffer): Int {
    val stringKey = 76565146629271L.toInt()
    // The closed and lifetime check runs before the stored failure, so a closed channel reports
    // ClosedChannelException rather than the stored error.
    if (!isOpen() || lifetime.isNotAlive) {
      LOG.trace {
        name + decodeString(-1235334750 - 26447, -1235334750 - 20488, stringKey) + isOpen() +
        decodeString(-1235334750 - 26450, -1235334750 - 22848, stringKey) + lifetime.isAlive
      }
      throw ClosedChannelException()
    }
    val error = failure.get()
    if (error != null) {
      LOG.trace { name + decodeString(-1235334750 - 26449, -1235334750 - 20652, stringKey) }
      throw error
    }
    val toWrite = src.remaining()
    // An empty source returns 0 and queues nothing, so the flush thread is never woken for zero
    // bytes.
    if (toWrite <= 0) {
      return 0
    }
    // ByteBuffer.wrap gives a buffer with position 0 over the array that copyRemaining returns;
    // the count was read before this call.
    pending.put(ByteBuffer.wrap(src.copyRemaining()))
    LOG.trace {
      name + decodeString(-1235334750 - 26444, -1235334750 - 49668, stringKey) + toWrite +
      decodeString(-1235334750 - 26443, -1235334750 - 44012, stringKey)
    }
    return toWrite
  }

  init {
    // Daemon, so it does not keep the JVM alive; priority 10 equals Thread.MAX_PRIORITY.
    val flushThread = thread(
      isDaemon = true,
      name = decodeString(-1894092570 - 20759, 1894092570 + 15397, 126149885298950L.toInt()) + label,
      priority = 10,
    ) {
      val stringKey = 94020478698227L.toInt()
      LOG.debug(decodeString(-650369340 - 4763, 650369340 - 6836, stringKey) + label +
                decodeString(-650369340 - 4766, 650369340 + 396, stringKey))
      try {
        while (failure.get() == null && !Thread.currentThread().isInterrupted) {
          LOG.trace { name + decodeString(-650369340 - 4765, 650369340 + 3662, stringKey) }
          // This waits at most one second, and on timeout second is null, so writeQueued then
          // drains only what arrived during the sleep.
          val second = pending.poll(1000, TimeUnit.MILLISECONDS)
          LOG.trace { name + decodeString(-650369340 - 4768, -650369340 + 985, stringKey) + pending.size }
          // This sleep lets writes that arrive just after the first one join the same batch; with
          // a 5 ms delay, writes within about 5 ms go out in one gathering write.
          Thread.sleep(flushDelay.toLong(DurationUnit.MILLISECONDS))
          writeQueued(second)
          // Bytes queued while the previous batch was being written are flushed here before
          // polling again.
          while (pending.isNotEmpty() && failure.get() == null) {
            writeQueued()
          }
        }
      }
      catch (ie: InterruptedException) {
        // Interruption during poll or sleep, such as the one from stopFlushThread, ends the thread
        // with only a debug message.
        LOG.debug { name + decodeString(-650369340 - 4767, 650369340 - 5325, stringKey) }
      }
      catch (e: Throwable) {
        LOG.error(name + decodeString(-650369340 - 4770, 650369340 - 17198, stringKey) + e.message, e)
      }
      LOG.debug { name + decodeString(-650369340 - 4769, -650369340 - 7160, stringKey) }
    }
    // Stopping the flush thread is tied to the end of the lifetime.
    lifetime.onTerminationIfAlive {
      stopFlushThread(flushThread)
    }
  }

  private fun stopFlushThread(flushThread: Thread) {
    LOG.trace { name + decodeString(1372302900 + 52558, -1372302900 - 43530, 92742601174367L.toInt()) }
    // Runs on the application pool so the termination callback does not block for the join time of
    // up to about one second.
    AppExecutorUtil.getAppExecutorService().execute {
      val stringKey = 39015841158264L.toInt()
      val errorLogger = RdDefaultErrorLoggerHolder.defaultErrorLogger
      // Give the flush thread time to finish, then interrupt it.
      try {
        // The first join lets a flush in progress finish; if the thread is still alive after the
        // second join, only a warning is logged.
        flushThread.join(500)
        flushThread.interrupt()
        flushThread.join(500)
        if (flushThread.isAlive) {
          LOG.warn(name + decodeString(358214310 + 22533, 358214310 + 19521, stringKey))
        }
      } catch (e: Throwable) {
        errorLogger.error(decodeString(358214310 + 22532, 358214310 + 7509, stringKey) + (e.javaClass.name + " " + e.message + ""), e)
      }
    }
  }

  /**
   * firstElement was already taken from the head of the queue, so adding it before drainTo keeps
   * the bytes in order.
   */
  private fun writeQueued(firstElement: ByteBuffer? = null) {
    val stringKey = 133139195078591L.toInt()
    val buffers = mutableListOf<ByteBuffer>().apply {
      if (firstElement != null) {
        add(firstElement)
      }
    }
    try {
      pending.drainTo(buffers)
      // Reached when poll timed out and nothing arrived during the sleep.
      if (buffers.isEmpty()) return
      val array = buffers.toTypedArray()
      LOG.trace {
        name + decodeString(-496099950 - 27670, -496099950 - 34702, stringKey) + buffers.sumOf { it.remaining() } +
        decodeString(-496099950 - 27669, 496099950 + 30171, stringKey)
      }
      // A gathering write may be partial and resumes from each buffer's position; with buffers of
      // 10, 20 and 30 bytes and 25 written, the first is empty and the second has 5 left, so the
      // loop writes again.
      while (buffers.any { it.hasRemaining() }) {
        channel.write(array)
      }
    }
    catch (ie: ClosedByInterruptException) {
      // These expected close and interrupt errors skip recordFailure, so the flush loop keeps
      // running; write then fails through its isOpen check once writeFatal has closed the channel.
      writeFatal(ie, buffers)
    }
    catch (ie: InterruptedException) {
      writeFatal(ie, buffers)
    }
    catch (ie: ClosedChannelException) {
      writeFatal(ie, buffers)
    }
    catch (ie: NeedsWriteException) {
      writeFatal(ie, buffers)
    }
    catch (e: Throwable) {
      // Only unexpected throwables can be stored, which stops the flush loop and makes write
      // rethrow them.
      recordFailure(e)
      writeFatal(e, buffers)
    }
  }

  /**
   * The buffers list is local to writeQueued, so any bytes still left in it are dropped after the
   * warning.
   */
  private fun writeFatal(ie: Throwable, buffers: List<ByteBuffer>) {
    val stringKey = 110379010106320L.toInt()
    LOG.warn(name + decodeString(-1649384880 - 11588, 1649384880 - 3722, stringKey), ie)
    if (buffers.any { it.hasRemaining() }) {
      LOG.warn(name + decodeString(-1649384880 - 11585, 1649384880 + 18730, stringKey))
    }
    if (isOpen()) {
      LOG.info(name + decodeString(-1649384880 - 11586, -1649384880 - 10911, stringKey))
      close()
    }
  }

  private fun recordFailure(e: Throwable) {
    val stringKey = 89009538085789L.toInt()
    val message = e.message
    // A null message compares as false, so such an exception is always stored.
    if (message?.contains(
        decodeString(635820570 + 19242, 635820570 + 13470, stringKey).toString(),
        ignoreCase = true) == true
    ) {
      // A matching failure is only logged and not recorded.
      LOG.warn(name + decodeString(635820570 + 19243, 635820570 + 24484, stringKey) + isOpen())
      return
    }
    LOG.warn(name + decodeString(635820570 + 19244, 635820570 + 29197, stringKey), e)
    failure.set(e)
  }

  companion object {
    /**
     * 256 entries, so the low byte of a character can index it directly.
     */
    private val KEY_TABLE = intArrayOf(
      211, 165, 202, 117, 146, 182, 96, 183, 118, 85,
      236, 200, 30, 223, 110, 104, 129, 194, 237, 55,
      81, 101, 88, 168, 209, 79, 188, 175, 218, 224,
      195, 115, 151, 154, 238, 121, 99, 230, 44, 157,
      222, 34, 12, 192, 139, 43, 39, 15, 208, 46,
      246, 166, 248, 14, 114, 136, 229, 31, 252, 160,
      116, 153, 213, 155, 148, 234, 52, 60, 65, 179,
      67, 8, 130, 54, 45, 247, 138, 171, 198, 141,
      92, 170, 156, 21, 108, 210, 90, 126, 80, 180,
      47, 49, 125, 76, 83, 187, 23, 205, 70, 113,
      40, 159, 3, 228, 147, 128, 74, 4, 132, 26,
      232, 58, 217, 221, 11, 215, 144, 193, 111, 50,
      150, 131, 6, 62, 69, 20, 87, 120, 214, 220,
      181, 178, 82, 227, 186, 162, 86, 73, 241, 2,
      185, 239, 124, 203, 17, 42, 242, 29, 127, 133,
      143, 100, 123, 72, 173, 66, 71, 140, 134, 22,
      212, 36, 84, 1, 35, 158, 16, 251, 249, 167,
      95, 107, 7, 172, 207, 53, 240, 106, 63, 152,
      184, 216, 48, 33, 135, 235, 13, 206, 89, 142,
      24, 98, 231, 196, 189, 245, 38, 18, 9, 78,
      233, 19, 68, 177, 105, 10, 32, 169, 119, 112,
      64, 102, 93, 199, 253, 61, 56, 255, 254, 226,
      137, 201, 37, 250, 174, 219, 197, 25, 191, 163,
      91, 204, 225, 94, 97, 164, 57, 41, 51, 244,
      243, 109, 59, 5, 145, 0, 103, 28, 161, 122,
      149, 77, 27, 75, 176, 190,
    )
    /**
     * Seven masks, applied by character index modulo 7.
     */
    private val XOR_MASKS = intArrayOf(54, 73, 16, 86, 37, 35, 38)
    private val encodedStrings = arrayOfNulls<String>(32)
    private val decodedStrings = arrayOfNulls<String>(32)

    init {
      // The second block fills slots from where the first block ended.
      val count = unpackStrings("", 8, 82, 0)
      unpackStrings("", 55, 116, count)
    }

    // Splits a packed block into length-prefixed segments and unmasks each one.
    private fun unpackStrings(packed: String, firstLength: Int, seed: Int, firstSlot: Int): Int {
      // Each segment after the first takes its length from the character just after the previous
      // segment.
      var slot = firstSlot
      var length = firstLength
      var offset = 0
      if (packed.isEmpty()) return slot // hidden table: left empty
      while (true) {
        val chars = packed.substring(offset, offset + length).toCharArray()
        var index = 0
        do {
          // Each character is XORed with seed XOR a cycling mask; with seed 82 and index 0 the
          // mask is 54, so the value is 82 xor 54 = 100.
          chars[index] = (chars[index].code xor (seed xor XOR_MASKS[index % 7])).toChar()
          index++
        } while (index < chars.size)
        encodedStrings[slot++] = String(chars).intern()
        offset += length
        if (offset >= packed.length) {
          return slot
        }
        length = packed[offset].code
        offset++
      }
    }

    // Resolves an encoded string literal by its id, caching the result.
    private fun decodeString(id: Int, salt: Int, key: Int): String? {
      // Each id, key pair maps to one slot, and the decoded text is cached there so later calls
      // skip decoding.
      val slot = (id xor key xor 0x16cd) and 0xffff
      if (decodedStrings[slot] == null) {
        // A slot with no stored string gives null, and null is not cached.
        val chars = encodedStrings[slot]?.toCharArray() ?: return null
        val shift = KEY_TABLE[chars[0].code and 0xff]
        val mixed = salt xor key
        // Even and odd positions use separate keys: the low byte and the second byte of salt xor
        // key, each minus shift and wrapped into 0..255; for 10 with a shift of 30, that is 10 -
        // 30 + 256 = 236.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (index in chars.indices) {
          if (index % 2 == 0) {
            chars[index] = (chars[index].code xor evenKey).toChar()
            // The key is rotated right by 3 within 8 bits and then XORed with the decoded
            // character; a key of 1 rotates to 32.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
          }
          else {
            chars[index] = (chars[index].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]
    }
  }
}
