/*
 * Drives a reconnection. It logs the target, starts a ConnectionTask in a background job, and then
 * calls connectionManager.connect again and again, each attempt bound to a fresh nested lifetime
 * under one connection lifetime, until an attempt succeeds. Most failures are logged and retried
 * after a configured delay. Failures of type b or ConnectionException are retried at once only if
 * the flow's URI has changed, and are otherwise rethrown. On success the job is cancelled, and the
 * elapsed time goes to onReconnected and the log. The companion decodes message text on demand and
 * caches each result by slot.
 */
package com.jetbrains.thinclient.session

import com.intellij.platform.split.connection.K.G.b
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.thinclient.session.exceptions.ConnectionException
import com.jetbrains.thinclient.gateway.ClientLog
import com.jetbrains.thinclient.session.settings.ReconnectTimeouts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import kotlin.time.TimeSource

/**
 * Represents the reconnect loop: it retries connecting, each attempt in a fresh nested lifetime,
 * until an attempt succeeds, and then reports how long reconnecting took.
 */
internal class ReconnectLoop(private val flow: StateFlow<ConnectionInfo>,
                             private val connectionManager: ConnectionManager) {

  /**
   * Runs as an extension on a CoroutineScope so it can launch the child job. It returns normally
   * only after a successful connect; otherwise it propagates cancellation or a failure that is not
   * retried.
   */
  suspend fun CoroutineScope.run() {
    val connectionInfo = flow.value
    connectionManager.logMessage(ConnectionManager.logger, decodeString(-614267625, -614247013, KEY.toInt()) + connectionInfo.uri)
    // The task runs on Dispatchers.Default alongside the loop and is cancelled once a connect
    // succeeds.
    val job = launch(context = Dispatchers.Default) {
      ConnectionTask(connectionInfo, this@run).run()
    }
    // All attempts nest under this lifetime, so a failed attempt's nested lifetime can be
    // terminated without ending the parent.
    val connectionLifetime = connectionManager.lifetimes.next()
    var state = flow.value
    // The mark is taken before the first attempt, so the elapsed time includes every failed
    // attempt and every retry delay.
    val reconnectLoopStarted = TimeSource.Monotonic.markNow()
    while (true) {
      // The cancellation check runs before each attempt, so a cancelled scope also stops the loop
      // after a continue.
      ensureActive()
      // Re-reading the flow on each pass lets an attempt use the newest URI published while the
      // previous attempt was failing.
      state = flow.value
      ClientLog.connectionState.report(ConnectionStateKind.Connecting)
      val childLifetime = connectionLifetime.createNested()
      try {
        connectionManager.connect(childLifetime.lifetime, state)
        // Leaves the loop with state holding the info that connected.
        break
      } catch (e: CancellationException) {
        // The attempt's lifetime ends before the rethrow, and cancellation is never retried.
        childLifetime.terminate()
        throw e
      } catch (e: Throwable) {
        childLifetime.terminate()
        // Every failure other than cancellation is reported with the link type and both current
        // ping values before the loop decides whether to retry.
        CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionFailed(
          connectionManager.services.link().type(), true,
          connectionManager.services.link().type(),
          connectionManager.services.pingTracker().pingDirect.value,
          connectionManager.services.pingTracker().pingUiThread.value)
        // Any other error is treated as transient: the loop waits retryDelay and tries again, with
        // no cap on the number of attempts.
        if (e !is b && e !is ConnectionException) {
          val retryDelay = ReconnectTimeouts.retryDelay().get()
          connectionManager.logMessage(ConnectionManager.logger, decodeString(-614267617, -614255122, KEY.toInt()) + e.message + decodeString(-614267618, 614244978, KEY.toInt()) + retryDelay, e)
          delay(retryDelay)
          continue
        }
        // For these errors retry at once only if the target address changed meanwhile, otherwise give up
        val uri = flow.value.uri
        // Compares the URI of the failed attempt with the current one. For example, if the flow
        // moved from host A to host B during the attempt, the next pass connects to B at once.
        if (state.uri != uri) {
          connectionManager.logMessage(ConnectionManager.logger, decodeString(-614267626, 614255071, KEY.toInt()) + uri + decodeString(-614267627, 614239545, KEY.toInt()) + state.uri + decodeString(-614267628, -614263765, KEY.toInt()))
          continue
        }
        if (e is b) {
          connectionManager.logMessage(ConnectionManager.logger, decodeString(-614267629, -614244229, KEY.toInt()) + e.message + decodeString(-614267630, -614259151, KEY.toInt()), e)
        } else {
          connectionManager.logMessage(ConnectionManager.logger, decodeString(-614267631, 614261355, KEY.toInt()) + e.message + decodeString(-614267632, 614248606, KEY.toInt()), e)
        }
        // The URI is unchanged, so the failure ends the loop.
        throw e
      }
    }
    // The time is measured before the job is cancelled and before onReconnected runs, so neither
    // is counted.
    val elapsed = reconnectLoopStarted.elapsedNow()
    job.cancel()
    // If the scope was cancelled in the meantime, onReconnected is not called.
    ensureActive()
    connectionManager.onReconnected(elapsed)
    connectionManager.logMessage(ConnectionManager.logger, decodeString(-614267619, -614242616, KEY.toInt()) + state.uri + decodeString(-614267620, 614256501, KEY.toInt()) + elapsed.inWholeMilliseconds + decodeString(-614267621, 614249132, KEY.toInt()))
  }

  private companion object {
    private const val KEY = 21972438447173L

    /**
     * Seven entries; unmask picks one by character index modulo 7.
     */
    private val MASKS = intArrayOf(19, 32, 16, 108, 112, 20, 24)

    /**
     * Indexed by the low byte of a chunk's first character, so its 256 entries cover every
     * possible index.
     */
    private val SHIFTS = intArrayOf(
      18, 52, 197, 46, 42, 218, 252, 107, 135, 38,
      6, 248, 127, 230, 73, 200, 28, 7, 35, 85,
      170, 142, 156, 143, 89, 180, 97, 69, 63, 138,
      104, 79, 22, 90, 112, 196, 178, 53, 96, 153,
      134, 165, 164, 250, 15, 98, 199, 222, 133, 242,
      115, 45, 120, 128, 220, 109, 118, 205, 2, 124,
      108, 227, 24, 47, 231, 122, 8, 81, 94, 57,
      181, 3, 86, 255, 102, 233, 20, 166, 10, 235,
      106, 123, 201, 162, 177, 110, 119, 223, 183, 68,
      105, 216, 1, 103, 176, 208, 95, 32, 33, 91,
      210, 78, 238, 187, 9, 27, 229, 75, 26, 58,
      74, 41, 0, 126, 194, 39, 206, 228, 92, 149,
      30, 131, 171, 160, 137, 140, 190, 117, 198, 195,
      239, 64, 148, 59, 151, 163, 209, 221, 100, 130,
      113, 51, 111, 70, 254, 204, 161, 93, 173, 236,
      40, 245, 174, 249, 167, 16, 214, 77, 212, 116,
      225, 172, 43, 232, 193, 31, 175, 132, 139, 5,
      48, 55, 192, 234, 203, 65, 23, 215, 154, 12,
      155, 144, 13, 226, 82, 14, 253, 147, 157, 61,
      50, 213, 189, 83, 67, 185, 72, 217, 243, 34,
      54, 21, 169, 202, 114, 101, 188, 87, 158, 241,
      62, 121, 145, 25, 71, 240, 4, 159, 11, 182,
      136, 237, 168, 251, 49, 219, 17, 125, 146, 36,
      37, 184, 191, 186, 84, 29, 44, 60, 179, 66,
      247, 76, 224, 99, 141, 56, 207, 211, 88, 244,
      129, 150, 246, 19, 80, 152)

    /**
     * One unmasked string per slot, in the order init produced them. A slot left null makes
     * decodeString return null.
     */
    private val encoded: Array<String?>

    /**
     * Per-slot cache, so each string is decoded once and then reused.
     */
    private val decoded = arrayOfNulls<String>(14)

    init {
      // The packed data holds two runs of length-prefixed chunks, each masked with its own key
      val strings = arrayOfNulls<String>(14)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 43
      var pos = -1
      var key = 8
      var secondPart = false
      // Each chunk after the first in a run is preceded by one character whose code gives its
      // length. After the first run, the loop switches to the second run with its own length and
      // key, and it stops when that run ends.
      while (dataLength > 0) { // hidden table: left empty
        pos++
        strings[count++] = unmask(data.substring(pos, pos + chunkLength), key)
        pos += chunkLength
        if (pos < dataLength) {
          chunkLength = data[pos].code
          continue
        }
        if (secondPart) {
          break
        }
        secondPart = true
        data = ""
        dataLength = data.length
        chunkLength = 3
        pos = -1
        key = 37
      }
      encoded = strings
    }

    /**
     * XORs each character with key combined with MASKS[i % 7]; for example, index 8 uses MASKS[1].
     * The do-while touches chars[0] before it checks the size, so the chunk must not be empty.
     */
    private fun unmask(chunk: String, key: Int): String {
      val chars = chunk.toCharArray()
      var i = 0
      do {
        chars[i] = (chars[i].code xor (key xor MASKS[i % 7])).toChar()
        i++
      } while (i < chars.size)
      return String(chars).intern()
    }

    private fun decodeString(index: Int, seed: Int, key: Int): String? {
      // The slot is built from index, key and a constant, and it must fall within 0..13 or the
      // array access throws.
      val slot = (index xor key xor 0x7152) and 0xffff
      if (decoded[slot] == null) {
        val chars = encoded[slot]?.toCharArray() ?: return null
        val shift = SHIFTS[chars[0].code and 0xff]
        val mixed = seed xor key
        // The even-position key comes from the low byte of seed xor key and the odd-position key
        // from the next byte, each minus shift and wrapped into 0..255. For example, 10 minus 20
        // gives -10, which becomes 246.
        var even = (mixed and 0xff) - shift
        if (even < 0) {
          even += 256
        }
        var odd = ((mixed and 0xffff) ushr 8) - shift
        if (odd < 0) {
          odd += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor even).toChar()
            // The key is rotated right by 3 within 8 bits and XORed with the decoded character, so
            // each output depends on every earlier character of the same parity.
            even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor odd).toChar()
            odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
          }
        }
        decoded[slot] = String(chars).intern()
      }
      return decoded[slot]
    }
  }
}
