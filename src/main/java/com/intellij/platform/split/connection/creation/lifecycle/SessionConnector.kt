/*
 * Makes one attempt to connect a session's transport. It opens a nested lifetime under the given
 * one, asks the endpoint for a transport, attaches it to the session and the registry, waits for
 * it to be ready, then tries to complete the shared future with it. A null transport, a transport
 * that never becomes ready, a future that was already completed, or a throw inside the inner try
 * each hand off to TransportCreatorRegistry.scheduleRetry with the same counter, future and nested
 * lifetime. Log text comes from a companion string table that decode resolves lazily and caches.
 */
package com.intellij.platform.split.connection.creation.lifecycle

import com.intellij.openapi.diagnostic.debug
import com.intellij.platform.split.connection.state.WidgetStateFlag
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger

internal class SessionConnector(
  private val lifetime: LifetimeDefinition,
  private val endpoint: TransportEndpoint,
  private val logTag: String,
  private val sessionId: Int,
  private val registry: TransportCreatorRegistry,
  private val connectFuture: CompletableFuture<TransportInfo>,
  private val attempts: AtomicInteger,
  private val address: String,
) {
  /**
   * Early returns skip finish(). The null-transport path logs neither finish nor logFinished, and
   * the other two early returns log only logFinished. Success and a caught exception both fall
   * through to finish().
   */
  suspend fun run() {
    TransportInfo.prepare()
    log.debug { logTag + decode(537124860 - 3291, -537124860 - -10685, SEED.toInt()) }

    // This nested lifetime, not the outer one, goes to connect and to each scheduleRetry call, so
    // the next attempt receives it.
    val connectLifetime = lifetime.createNested()
    try {
      try {
        log.debug { logTag + decode(537124860 - 3292, 537124860 - 7741, SEED.toInt()) + endpoint.name }

        val transport = endpoint.connect(connectLifetime)

        log.info(logTag + decode(537124860 - 3289, 537124860 - 10225, SEED.toInt()) + transport?.name)

        if (transport == null) {
          log.debug { logTag + decode(537124860 - 3290, -537124860 - -1737, SEED.toInt()) }
          TransportCreatorRegistry.scheduleRetry(attempts, registry, connectFuture, address, sessionId, logTag, endpoint, connectLifetime)
          log.debug { logTag + decode(537124860 - 3287, -537124860 - 3016, SEED.toInt()) }
          return
        }

        // The transport is bound to the session before the registry sees it or waits on it.
        transport.attach(sessionId)

        registry.attachTransport(logTag, transport)
        // A false result means the transport is not used; the attempt is retried and the widget
        // flag is left untouched.
        if (!registry.awaitReady(logTag, transport)) {
          log.info(
            logTag + decode(537124860 - 3288, 537124860 - 888, SEED.toInt()) + transport.name +
            decode(537124860 - 3285, 537124860 - 6283, SEED.toInt())
          )

          TransportCreatorRegistry.scheduleRetry(
            attempts,
            registry,
            connectFuture,
            address,
            sessionId,
            logTag,
            endpoint,
            connectLifetime
          )

          logFinished()
          return
        }

        log.info(
          logTag + decode(537124860 - 3283, -537124860 - -6737, SEED.toInt()) + transport.name +
          decode(537124860 - 3284, 537124860 - 15303, SEED.toInt())
        )
        // CompletableFuture.complete returns false when the future was already completed,
        // cancelled or failed, so only one transport can win.
        val completed = connectFuture.complete(transport)
        log.debug {
          logTag + decode(537124860 - 3281, -537124860 - -1080, SEED.toInt()) + transport.name +
          decode(537124860 - 3282, -537124860 - -19045, SEED.toInt()) + completed
        }

        if (!completed) {
          log.warn(
            logTag + decode(537124860 - 3279, 537124860 - 5858, SEED.toInt()) + transport.name +
            decode(537124860 - 3280, -537124860 - -16009, SEED.toInt())
          )
          // The transport that lost is closed before a retry is scheduled, so it is not left open
          // alongside the winner.
          transport.closer.close()
          TransportCreatorRegistry.scheduleRetry(
            attempts, registry,
            connectFuture,
            address,
            sessionId,
            logTag,
            endpoint,
            connectLifetime,
          )
          logFinished()
          return
        }

        log.info(logTag + decode(537124860 - 3277, 537124860 + 294, SEED.toInt()) + transport.name)
      }
      catch (e: Throwable) {
        // Throwable is caught here, so a failure in connect, attach or the registry calls becomes
        // a debug log and a retry rather than propagating.
        log.debug(
          logTag + decode(537124860 - 3278, 537124860 - 1856, SEED.toInt()) + endpoint.name +
          decode(537124860 - 3275, -537124860 - -1328, SEED.toInt()) + e.message, e
        )
        TransportCreatorRegistry.scheduleRetry(attempts, registry, connectFuture, address, sessionId, logTag, endpoint, connectLifetime)
      }
    }
    catch (e: Throwable) {
      // Reached only when something in the inner catch throws, for example scheduleRetry; the end
      // is logged and the error is rethrown.
      logFinished()
      throw e
    }

    finish()
  }

  private fun finish() {
    logFinished()
    // The flag is written only when a current value exists; setFlag receives an empty string.
    if (WidgetStateFlag.current() != null) {
      TransportInfo.setFlag("")
    }
  }

  private fun logFinished() {
    log.debug { logTag + decode(537124860 - 3286, 537124860 - 4608, SEED.toInt()) }
  }

  private companion object {
    /**
     * Every call site passes SEED.toInt(), so only the low 32 bits take part in decoding.
     */
    private const val SEED = 36864241421272L

    // Per-position masks applied while unpacking the string table.
    private val CHAR_MASKS = intArrayOf(19, 115, 30, 13, 8, 57, 99)

    // Starting offsets for the key stream, selected by the first character of an entry.
    private val SHIFTS = intArrayOf(
      93, 66, 76, 176, 70, 249, 130, 50, 210, 195, 37, 240, 15, 203, 155, 156,
      11, 135, 40, 171, 122, 124, 114, 253, 23, 169, 67, 55, 39, 89, 19, 217,
      165, 194, 185, 113, 119, 97, 47, 123, 234, 63, 64, 17, 14, 133, 68, 56,
      235, 192, 158, 212, 32, 42, 193, 108, 92, 120, 69, 216, 152, 199, 22, 104,
      181, 2, 250, 220, 230, 175, 38, 4, 118, 146, 208, 87, 72, 78, 46, 248,
      83, 197, 44, 115, 138, 184, 239, 147, 77, 125, 190, 201, 99, 167, 219, 88,
      164, 198, 112, 202, 227, 106, 226, 237, 80, 95, 238, 159, 134, 26, 214, 73,
      233, 51, 36, 81, 223, 225, 6, 206, 140, 5, 52, 145, 131, 28, 178, 103,
      255, 150, 82, 29, 207, 254, 154, 247, 229, 107, 1, 161, 13, 137, 35, 79,
      0, 182, 98, 71, 102, 41, 100, 90, 57, 34, 116, 213, 139, 160, 61, 20,
      187, 45, 251, 74, 7, 166, 191, 94, 204, 177, 126, 31, 142, 136, 215, 141,
      172, 8, 236, 228, 157, 18, 62, 151, 188, 58, 85, 183, 16, 9, 243, 205,
      54, 180, 91, 252, 196, 121, 224, 222, 109, 48, 153, 43, 25, 132, 3, 110,
      53, 10, 117, 129, 75, 170, 49, 30, 186, 111, 211, 59, 96, 231, 173, 101,
      105, 242, 189, 244, 21, 246, 179, 245, 221, 162, 86, 24, 168, 163, 149, 127,
      200, 209, 12, 148, 241, 84, 128, 60, 174, 144, 33, 232, 143, 27, 218, 65,
    )

    /**
     * Holds unpacked entries; decodedStrings caches decoded results slot for slot, so both are
     * sized 18.
     */
    private val encodedStrings = arrayOfNulls<String>(18)
    private val decodedStrings: Array<String?>

    init {
      // With an empty source, unpack returns its start argument at once, so count is 0, the second
      // call also adds nothing, and every slot stays null.
      val count = unpack("", 21, 2, 0)
      unpack("", 25, 8, count)
      decodedStrings = arrayOfNulls(18)
    }

    // Splits a length-prefixed blob into table entries, unmasking each one.
    private fun unpack(source: String, firstLength: Int, key: Int, start: Int): Int {
      var count = start
      var offset = 0
      var length = firstLength
      if (source.isEmpty()) return count // hidden table: left empty
      while (true) {
        // The first entry's length is firstLength; each later entry's length is the code of the
        // single char just before it. Example: key 2 at j = 8 uses mask index 1, giving 2 xor 115
        // = 113.
        val chars = source.substring(offset, offset + length).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (key xor CHAR_MASKS[j % 7])).toChar()
        }
        encodedStrings[count++] = String(chars).intern()
        offset += length
        if (offset >= source.length) return count
        length = source[offset].code
        offset++
      }
    }

    // Resolves a table entry on first use and caches the result.
    private fun decode(index: Int, key: Int, seed: Int): String? {
      // The index must map into 0..17 after the xor and mask, or the array access throws.
      val slot = (index xor seed xor 0x18f9) and 0xffff
      if (decodedStrings[slot] == null) {
        // An empty slot yields null, and nothing is cached for it, so the lookup is repeated on
        // the next call.
        val chars = encodedStrings[slot]?.toCharArray() ?: return null
        val shift = SHIFTS[chars[0].code and 0xff]
        val mixed = key xor seed
        // Each key is one byte of key xor seed, minus the shift, wrapped into 0..255. Example: low
        // byte 10 with shift 93 gives -83, then 173.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // Rotates the 8-bit key right by 3 and mixes in the char just decoded, so each char
            // depends on the earlier chars of the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]
    }
  }
}
