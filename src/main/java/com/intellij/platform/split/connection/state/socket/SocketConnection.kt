/*
 * Wraps an already opened SocketChannel as a connection whose connected property reports each
 * state change. Construction checks that the channel is open, logs every change of connected, and
 * launches communicate on the IO dispatcher under the lifetime, with closeChannel receiving the
 * launched job. communicate finishes the connect, polls until the socket is connected or closed,
 * sets DeadState once connected, then polls until it disconnects and sets ClosedStatus, or sets a
 * FailedStatus on error. Log texts and the name prefix come from decodeString, which unmasks
 * companion table entries on first use and caches them.
 */
package com.intellij.platform.split.connection.state.socket

import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.progress.ProcessCanceledException
import com.jetbrains.rd.platform.codeWithMe.util.launchAndJoinOnTerminationWithSoftCancellation
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.adviseWithPrev
import com.intellij.platform.split.connection.state.DeadState
import com.intellij.platform.split.connection.state.ClosedStatus
import com.intellij.platform.split.connection.state.FailedStatus
import com.intellij.platform.split.connection.state.ObservableProperty
import com.intellij.platform.split.connection.core.config.timeouts.ConnectionTimeouts
import java.io.IOException
import java.nio.channels.ByteChannel
import java.nio.channels.SocketChannel
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.runInterruptible

internal class SocketConnection(lifetime: Lifetime, name: kotlin.String, private val channel: SocketChannel) : SocketConnectionBase {
  /**
   * The exposed name is a decoded prefix followed by the constructor name.
   */
  override val name: kotlin.String =
    decodeString(1418739759, -1418735414, 1418743306) + name
  override val connected: ObservableProperty = ObservableProperty()
  /**
   * Reads and writes go straight to the same SocketChannel that communicate watches.
   */
  override val byteChannel: ByteChannel = channel

  init {
    // A closed channel fails construction with IllegalArgumentException before any watcher is
    // launched.
    require(channel.isOpen) {
      name + decodeString(1418739752, -1418753054, 1418743306) + javaClass.simpleName + decodeString(1418739753, 1418730969, 1418743306)
    }
    // prev is empty for the first value, so asNullable passes null for it.
    connected.adviseWithPrev(lifetime) { prev, current -> ConnectionLog.logger.info(describeStateChange(prev.asNullable, current)) }
    // The termination timeout and closeChannel are handed over together with the body, so the same
    // job that runs communicate is the one closeChannel cancels.
    lifetime.launchAndJoinOnTerminationWithSoftCancellation(decodeString(1418739754, 1418752211, 1418743306), ConnectionTimeouts.terminationTimeout.value, this::closeChannel, Dispatchers.IO) {
      communicate()
    }
  }

  // Finishes connecting, waits until the socket is connected, then watches it until it disconnects.
  private suspend fun communicate() {
    val pollDelay = 10.milliseconds
    val checkInterval = 50.milliseconds
    try {
      ConnectionLog.logger.debug { name + decodeString(549027645, 549011337, 549024028) }
      try {
        ConnectionLog.logger.trace { name + decodeString(549027634, 549014359, 549024028) }
        // runInterruptible lets coroutine cancellation interrupt a blocking finishConnect. Any
        // failure here ends the watcher with a FailedStatus and nothing else is set.
        runInterruptible { finishConnect() }
      } catch (exception: Throwable) {
        ConnectionLog.logger.warn(name + decodeString(549027635, 548998125, 549024028), exception)
        connected.setFailed(FailedStatus(exception))
        return
      }
      ConnectionLog.logger.trace { name + decodeString(549027632, -549010421, 549024028) }
      // In non-blocking mode finishConnect can return false while still pending, so readiness is
      // polled here every 10 ms until connected or closed.
      while(!channel.isConnected && channel.isOpen) {
        delay(pollDelay)
      }
      if(!channel.isOpen) {
        ConnectionLog.logger.trace { name + decodeString(549027633, 549017642, 549024028) }
        connected.setFailed(FailedStatus(IOException(decodeString(549027638, -549027037, 549024028))))
        return
      }
      ConnectionLog.logger.debug { name + decodeString(549027639, -549011900, 549024028) }
      // DeadState is set at the moment the socket becomes connected.
      connected.set(DeadState)
      ConnectionLog.logger.debug { name + decodeString(549027636, -548996597, 549024028) }
      try {
        // Each pass re-reads isConnected every 50 ms, so a disconnect is noticed within about one
        // interval.
        while(channel.isConnected) {
          delay(checkInterval)
        }
      } catch (exception: Throwable) {
        ConnectionLog.logger.debug { name + decodeString(549027626, -549020857, 549024028) }
        // ClosedStatus is set before rethrowing. A cancellation then passes through the outer
        // handler, while any other error is also turned into a FailedStatus.
        connected.set(ClosedStatus)
        throw exception
      }
      ConnectionLog.logger.debug { name + decodeString(549027637, -549012786, 549024028) }
      connected.set(ClosedStatus)
      ConnectionLog.logger.debug { name + decodeString(549027627, 549018954, 549024028) }
    } catch (exception: CancellationException) {
      ConnectionLog.logger.debug { name + decodeString(549027624, -549017864, 549024028) }
      throw exception
    } catch (exception: Throwable) {
      ConnectionLog.logger.warn(name + decodeString(549027625, 549027305, 549024028) + exception.message, exception)
      connected.setFailed(FailedStatus(exception))
    }
  }

  /**
   * The returned flag is ignored; the polling loop in communicate decides readiness instead.
   */
  private fun finishConnect(): kotlin.Boolean = channel.finishConnect()

  private fun closeChannel(job: Job) {
    // The job is cancelled before the channel closes, so the watcher is already told to stop when
    // the socket goes away.
    job.cancel()
    if(channel.isOpen) {
      try {
        channel.close()
      } catch (exception: ProcessCanceledException) {
        throw exception
      } catch (exception: CancellationException) {
        throw exception
      } catch (exception: Throwable) {
        ConnectionLog.logger.warn(null, exception)
      }
    }
  }

  companion object {
    /**
     * Filled once when the companion is initialised; decodeString reads slots from it by index.
     */
    private val encodedStrings: Array<kotlin.String?> = loadEncodedStrings()

    /**
     * Has the same 24 slots as encodedStrings; a slot stays null until decodeString first fills
     * it.
     */
    private val stringCache = arrayOfNulls<kotlin.String>(24)

    /**
     * Has 256 entries, so the low byte of any first char (0 to 255) selects one.
     */
    private val DECODE_KEYS = intArrayOf(
      231, 64, 115, 114, 18, 189, 52, 117, 48, 47,
      217, 86, 145, 129, 247, 39, 213, 80, 103, 94,
      159, 239, 155, 116, 61, 251, 53, 118, 17, 169,
      75, 28, 33, 85, 200, 124, 237, 120, 45, 26,
      69, 199, 87, 76, 152, 23, 123, 97, 93, 249,
      59, 106, 221, 8, 72, 160, 20, 10, 235, 183,
      214, 102, 29, 119, 212, 241, 216, 192, 181, 100,
      96, 54, 248, 207, 190, 153, 201, 168, 255, 148,
      223, 30, 186, 179, 185, 132, 232, 151, 139, 166,
      3, 205, 44, 107, 1, 218, 150, 60, 134, 144,
      230, 165, 245, 219, 254, 42, 19, 164, 66, 133,
      57, 2, 105, 37, 203, 234, 38, 70, 5, 227,
      46, 208, 9, 141, 121, 21, 108, 146, 204, 233,
      22, 140, 11, 81, 184, 161, 191, 246, 71, 99,
      174, 209, 157, 104, 78, 14, 98, 172, 222, 198,
      113, 62, 206, 182, 135, 89, 122, 88, 125, 175,
      32, 55, 196, 127, 51, 173, 82, 229, 77, 50,
      92, 250, 228, 236, 142, 138, 41, 177, 12, 4,
      242, 220, 136, 16, 25, 252, 197, 163, 15, 65,
      253, 63, 49, 244, 36, 90, 0, 238, 73, 137,
      109, 224, 83, 31, 176, 158, 56, 34, 193, 24,
      126, 215, 211, 58, 40, 128, 67, 194, 79, 7,
      111, 131, 27, 225, 112, 170, 178, 154, 240, 156,
      226, 35, 167, 188, 243, 171, 130, 74, 6, 110,
      187, 149, 147, 143, 180, 43, 84, 202, 68, 95,
      91, 210, 13, 101, 162, 195)

    // Splits the two packed blocks into length-prefixed chunks and unmasks each one.
    private fun loadEncodedStrings(): Array<kotlin.String?> {
      val strings = arrayOfNulls<kotlin.String>(24)
      var count = 0
      var data = ""
      // The first chunk has a fixed length of 8. Each later chunk is preceded by one char whose
      // code gives its length, which the position++ at the loop top skips.
      var chunkLength = 8
      var position = -1
      var key = 87
      var secondPart = false
      while(data.isNotEmpty()) { // hidden table: left empty
        position++
        strings[count++] = unmaskChunk(data.substring(position, position + chunkLength), key)
        position += chunkLength
        if(position < data.length) {
          chunkLength = data[position].code
          continue
        }
        // After the second block runs out the loop returns; finishing the first block switches to
        // the second one, with chunk length 7 and key 68.
        if(secondPart) return strings
        secondPart = true
        data = ""
        chunkLength = 7
        position = -1
        key = 68
      }
      return strings
    }

    private fun unmaskChunk(chunk: kotlin.String, key: Int): kotlin.String {
      val chars = chunk.toCharArray()
      var position = 0
      // The do-while touches index 0 before checking the size, so a chunk must be non-empty.
      do {
        val mask = when(position % 7) {
          0 -> 125
          1 -> 56
          2 -> 14
          3 -> 16
          4 -> 69
          5 -> 69
          else -> 102
        }
        // Each char is xored with the key and a mask that cycles every 7 positions, e.g. key 87
        // with mask 125 gives 87 xor 125 = 42.
        chars[position] = (chars[position].code xor (key xor mask)).toChar()
        position++
      } while(position < chars.size)
      return chars.concatToString().intern()
    }

    // Decodes the string constant selected by id and caches the result.
    private fun decodeString(id: Int, seed: Int, key: Int): kotlin.String? {
      // The result must fall in 0 to 23, the size of both tables.
      val slot = (id xor key xor 0xe26) and 0xffff
      if(stringCache[slot] == null) {
        val chars = encodedStrings[slot]?.toCharArray() ?: return null
        val shift = DECODE_KEYS[chars[0].code and 0xff]
        val mixed = seed xor key
        // The shift is subtracted modulo 256, e.g. a low byte of 48 minus a shift of 60 gives -12,
        // which wraps to 244.
        var evenKey = (mixed and 0xff) - shift
        if(evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if(oddKey < 0) oddKey += 256
        for(position in chars.indices) {
          if(position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            // Each key advances by an 8-bit right rotation by 3, xored with the char just decoded,
            // e.g. 1 rotates to 32. Even and odd positions keep separate chains.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          } else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Later calls with the same slot return this cached value and skip decoding.
        stringCache[slot] = chars.concatToString().intern()
      }
      return stringCache[slot]
    }
  }
}
