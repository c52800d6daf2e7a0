/*
 * Keeps a TURN allocation and its channel bindings from expiring. It wakes every refreshDelay
 * while the given Lifetime is alive, asks the TurnClient for its active allocation, and refreshes
 * that allocation and any channel that reports needing it. A failure inside one round is logged
 * and the loop goes on, while cancellation or interruption ends it. Log texts come from a
 * companion table that is unpacked at class load and decoded lazily by index, with each result
 * cached.
 */
package com.intellij.platform.split.connection.network.turn

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import kotlinx.coroutines.delay
import org.ice4j.Transport
import org.ice4j.TransportAddress
import java.util.concurrent.CancellationException
import kotlin.time.Duration

internal class TurnClientKeepAliveThread(
  private val turnClient: TurnClient,
  private val lifetime: Lifetime,
  private val refreshDelay: Duration
) {

  /**
   * Must run in a coroutine because it calls delay; it returns once the lifetime is no longer
   * alive or the coroutine is cancelled.
   */
  suspend operator fun invoke() {
    // The flag is set before the first wait, so the client sees the loop as running from the
    // moment it starts.
    turnClient.isKeepAliveThreadRunning.set(true)
    TurnClient.Companion.logger.info(decodeString(878271992, 878264133, 138492098735344L.toInt()))
    try {
      while (lifetime.isAlive) {
        // The wait comes before any work, so the first check happens one refreshDelay after start,
        // and the lifetime is checked again only after each wait.
        delay(refreshDelay)
        if (TurnClient.Companion.logger.isDebugEnabled)
          TurnClient.Companion.logger.debug(decodeString(878271993, 878258707, 138492098735344L.toInt()), null)
        val activeAllocation = turnClient.getActiveAllocationOrNull()
        if (TurnClient.Companion.logger.isDebugEnabled)
          TurnClient.Companion.logger.debug(decodeString(878271994, -878252970, 138492098735344L.toInt()) + activeAllocation?.relayedAddress, null)
        // A missing allocation skips this round without leaving the loop, so polling continues
        // until an allocation is present.
        if (activeAllocation == null) {
          TurnClient.Companion.logger.info(decodeString(878271995, -878256177, 138492098735344L.toInt()))
          continue
        }
        if (activeAllocation.lifetime.isNotAlive) {
          TurnClient.Companion.logger.info(decodeString(878271996, -878259758, 138492098735344L.toInt()))
          continue
        }
        try {
          // The allocation is refreshed before the channels are rebound. An error from either
          // skips the rest of this round, so the remaining channels wait for the next round.
          if (activeAllocation.isRefreshRequired) {
            turnClient.refreshAllocation()
          }
          if (TurnClient.Companion.logger.isDebugEnabled)
            TurnClient.Companion.logger.debug(decodeString(878271997, -878276409, 138492098735344L.toInt()), null)
          for (channelInfo in turnClient.socket.peersByChannel.values) {
            if (channelInfo.isRefreshRequired) {
              // The binding is sent again with the same channel number to the stored peer over
              // UDP.
              val peerAddress = TransportAddress(channelInfo.peerAddress, Transport.UDP)
              turnClient.channelBind(channelInfo.channelNumber, peerAddress)
            }
          }
        }
        catch (e: TurnError) {
          // Errors are logged and swallowed here so that one failed refresh does not end the
          // keep-alive loop.
          TurnClient.Companion.logger.error(decodeString(878271999, 878264718, 138492098735344L.toInt()) + e.message, e)
        }
        catch (e: Throwable) {
          TurnClient.Companion.logger.error(decodeString(878271984, -878266801, 138492098735344L.toInt()) + e.message, e)
        }
      }
      // Reached only when the lifetime ends normally.
      TurnClient.Companion.logger.info(decodeString(878271985, 878266814, 138492098735344L.toInt()))
    }
    catch (_: InterruptedException) {
      TurnClient.Companion.logger.info(decodeString(878271986, 878249938, 138492098735344L.toInt()))
    }
    catch (_: CancellationException) {
      // Kotlin's CancellationException is an alias of this class, so cancellation thrown from
      // delay ends up here and is logged at info level.
      TurnClient.Companion.logger.info(decodeString(878271987, 878265188, 138492098735344L.toInt()))
    }
    catch (e: Throwable) {
      TurnClient.Companion.logger.error(decodeString(878271988, 878258888, 138492098735344L.toInt()) + e.message, e)
    }
  }

  companion object {
    /**
     * Both arrays are indexed by the value decodeString derives from its keys, and decodedStrings
     * caches results so each entry is decoded once.
     */
    private val encodedStrings = arrayOfNulls<String>(14)
    private val decodedStrings = arrayOfNulls<String>(14)

    private val SEGMENT_MASKS = intArrayOf(54, 108, 39, 119, 98, 22, 76)

    private val KEY_TABLE = intArrayOf(
      213,38,247,23,254,31,142,130,211,170,119,27,56,137,253,30,234,169,111,88,
      81,84,162,199,238,215,34,68,176,186,120,207,10,69,203,52,7,163,180,212,
      241,135,65,147,53,168,24,64,159,54,116,152,125,165,140,101,143,193,89,172,
      178,233,195,85,160,225,108,3,158,251,13,124,95,197,151,21,175,112,4,126,
      92,11,192,214,185,91,242,40,55,188,5,196,222,232,217,107,246,61,74,252,
      132,167,198,97,47,194,1,48,15,177,80,78,60,139,6,144,244,221,35,156,
      94,16,228,200,2,161,145,150,41,77,29,66,117,51,109,83,210,209,171,123,
      96,71,204,182,174,133,98,17,49,136,131,62,70,63,59,129,19,250,32,12,
      190,86,104,73,128,224,99,229,153,223,67,248,149,219,82,206,122,114,166,216,
      28,202,87,141,154,106,226,57,191,105,25,148,0,164,46,157,72,184,227,205,
      76,79,187,58,20,45,237,113,236,243,240,9,183,255,100,189,44,127,110,138,
      14,220,231,103,218,181,146,50,179,18,39,235,26,201,155,93,115,121,43,90,
      134,118,102,249,22,173,208,42,75,36,33,230,8,245,37,239
    )

    // Unpacks the length-prefixed segments of both packed blobs into the encoded string table
    init {
      var count = 0
      var blob = ""
      var blobLength = blob.length
      // A segment's length is the code of a leading character: the first length is seeded here,
      // and each later one is read from the blob at offset.
      var segmentLength = '8'.code
      var offset = -1
      var mask = 86
      var lastBlob = false
      while (blobLength > 0) { // hidden table: left empty
        offset++
        val segment = blob.substring(offset, offset + segmentLength).toCharArray()
        // Each char is XORed with the blob mask combined with SEGMENT_MASKS, cycled by position;
        // position 8, for example, uses SEGMENT_MASKS[1].
        for (i in segment.indices) segment[i] = (segment[i].code xor (mask xor SEGMENT_MASKS[i % 7])).toChar()
        encodedStrings[count++] = String(segment).intern()
        offset += segmentLength
        if (offset < blobLength) {
          segmentLength = blob[offset].code
          continue
        }
        // When the first blob is used up, the second blob is loaded with its own first length and
        // mask, and running out of the second blob ends the loop.
        if (lastBlob) break
        lastBlob = true
        blob = ""
        blobLength = blob.length
        segmentLength = '='.code
        offset = -1
        mask = 109
      }
    }

    /**
     * The index is the three keys XORed with a constant and cut to 16 bits. The cipher key's low
     * and high bytes, each minus a KEY_TABLE entry chosen by the first char's low byte and wrapped
     * into 0..255 (10 minus 200 gives 66), seed two running keys. Even positions use k0 and odd
     * positions use k1. Each key is rotated right by 3 within a byte and mixed with the char just
     * decoded, and a null entry yields null.
     */
    private fun decodeString(indexKey: Int, cipherKey: Int, classKey: Int): String? { val index = (indexKey xor classKey xor 0x3108) and 0xffff; if (decodedStrings[index] == null) { val encryptedChars = encodedStrings[index]?.toCharArray() ?: return null; val tableKey = KEY_TABLE[encryptedChars[0].code and 0xff]; val key = cipherKey xor classKey; var k0 = (key and 0xff) - tableKey; if (k0 < 0) k0 += 256; var k1 = ((key and 0xffff) ushr 8) - tableKey; if (k1 < 0) k1 += 256; for (i in encryptedChars.indices) { if (i % 2 == 0) { encryptedChars[i] = (encryptedChars[i].code xor k0).toChar(); k0 = ((k0 ushr 3 or (k0 shl 5)) xor encryptedChars[i].code) and 0xff } else { encryptedChars[i] = (encryptedChars[i].code xor k1).toChar(); k1 = ((k1 ushr 3 or (k1 shl 5)) xor encryptedChars[i].code) and 0xff } }; decodedStrings[index] = String(encryptedChars).intern() }; return decodedStrings[index] }

  }
}
