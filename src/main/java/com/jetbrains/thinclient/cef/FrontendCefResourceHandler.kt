/*
 * Serves a browser resource load by forwarding the request through the `RdCefBrowser` model and
 * streaming the answer back in fixed-size chunks. `processRequest` starts the remote request and
 * stores the returned `RdCefResponse`. `getResponseHeaders` then copies that response into CEF's
 * response object, and `readResponse` repeatedly drains a local `ByteBuffer`, asking
 * `nextDataChunk` for more whenever it runs dry. Every remote call completes on
 * `callbackScheduler` and is bound to one `LifetimeDefinition`, which `cancel` terminates. Debug
 * messages are built from strings looked up through the companion's `decrypt` table.
 */
package com.jetbrains.thinclient.cef

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.ide.model.RdCefBrowser
import com.jetbrains.rd.ide.model.RdCefFrame
import com.jetbrains.rd.ide.model.RdCefResourceRequest
import com.jetbrains.rd.ide.model.RdCefResponse
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.string.printToString
import org.cef.callback.CefCallback
import org.cef.handler.CefLoadHandler
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse
import java.nio.ByteBuffer

private val LOG: Logger = Logger.getInstance(FrontendCefResourceHandler::class.java)

class FrontendCefResourceHandler(
  private val browserId: Int,
  private val model: RdCefBrowser,
  private val frame: RdCefFrame?,
  private val requestId: Long,
  private val callbackScheduler: IScheduler,
) : CefResourceHandler {

  private val lifetime = LifetimeDefinition()
  private lateinit var responseModel: RdCefResponse
  // Chunk size in bytes: the registry value (default 16, kept within 1..1024) times 1024, so 16
  // gives 16384.
  private val packetSize = Registry.intValue(decrypt(-214168380 - 8506, 214168380 + 18209, 64703896518417L.toInt()), 16, 1, 1024) * 1024
  // `flip` on a fresh buffer sets its limit to 0, so the first `readResponse` sees nothing
  // remaining and fetches a chunk.
  private val buffer = ByteBuffer.allocate(packetSize).flip()
  // Set once a fetched chunk did not fill the buffer; the next empty read then ends the body.
  private var eof = false

  // Returns true at once, meaning the request is handled asynchronously; CEF waits until
  // `callback` is continued or cancelled from the scheduler.
  override fun processRequest(request: CefRequest, callback: CefCallback): Boolean {
    log { decrypt(612752250 - 46370, 612752250 - 39590, 113128825860817L.toInt()) + request }
    val requestData = RdCefResourceRequest(request.toModel(), frame)
    model.resourceRequest.startAndAdviseOn(lifetime, callbackScheduler, requestData) { result ->
      when (result) {
        is RdTaskResult.Success -> {
          // `responseModel` is assigned only here, so `getResponseHeaders` and `readResponse` rely
          // on being called after `Continue`.
          responseModel = result.value as RdCefResponse
          log { decrypt(-1452517740 + 23274, -1452517740 + 35610, 80141247260149L.toInt()) + responseModel.printToString() }
          // A negative status is treated as a failed load and cancels the request instead of
          // continuing.
          if (responseModel.status < 0) {
            callback.cancel()
          }
          else {
            callback.Continue()
          }
        }
        is RdTaskResult.Cancelled -> {
          log { decrypt(-2066842830 - 51244, -2066842830 - 31969, 16073834506124L.toInt()) }
          callback.cancel()
        }
        is RdTaskResult.Fault -> {
          log { decrypt(-1769969280 + 37102, 1769969280 - 15549, 76705590898403L.toInt()) }
          callback.cancel()
        }
      }
    }
    return true
  }

  override fun getResponseHeaders(response: CefResponse, responseLengthRef: IntRef, redirectUrlRef: StringRef) {
    log { decrypt(1418701680 - 1657, 1418701680 + 7403, 100470751244411L.toInt()) }
    // Each field of the stored response is copied into CEF's object, plus the length and redirect
    // URL through the out-refs.
    response.error = CefLoadHandler.ErrorCode.findByCode(responseModel.errorCode)
    response.status = responseModel.status
    response.statusText = responseModel.statusText
    response.mimeType = responseModel.mimeType
    // `associate` keeps the last value when several headers share a name.
    response.setHeaderMap(responseModel.headers.associate { it.name to it.value })
    responseLengthRef.set(responseModel.length)
    redirectUrlRef.set(responseModel.redirectUrl)
  }

  // Copies buffered bytes first; only when the buffer is empty does it either end the body or
  // fetch the next chunk and return true with 0 bytes read.
  override fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback): Boolean {
    when {
      buffer.remaining() > 0 -> {
        // For example, with 16384 bytes remaining and `bytesToRead` 4096, 4096 bytes are copied
        // and 12288 stay for later calls.
        val realReadLength = bytesToRead.coerceAtMost(buffer.remaining())
        buffer.get(dataOut, 0, realReadLength)
        bytesRead.set(realReadLength)
        log {
          decrypt(-1595384040 - 57327, -1595515110 + 44093, 76645286865830L.toInt()) + realReadLength +
          decrypt(-1595384040 - 57328, -1595515110 + 63607, 76645286865830L.toInt())
        }
        return true
      }
      else -> {
        bytesRead.set(0)
      }
    }
    when {
      eof -> {
        log { decrypt(-583785780 - 53972, -583785780 - 59061, 6786632178553L.toInt()) }
        // Returning false with 0 bytes read tells CEF the body is complete.
        return false
      }
      else -> {
        // Resets position and limit so the incoming chunk is written from the start.
        buffer.clear()
        log { decrypt(841469400 + 30638, 841469400 + 34051, 1824519606534L.toInt()) }
        // The chunk request asks for at most `capacity()` bytes so the reply fits the buffer.
        responseModel.nextDataChunk.startAndAdviseOn(lifetime, callbackScheduler, buffer.capacity()) { result ->
          when (result) {
            is RdTaskResult.Success -> {
              // A chunk larger than the buffer's capacity would make `put` throw
              // `BufferOverflowException`.
              buffer.put(result.value as ByteArray)
              // With capacity 16384, a 5000-byte chunk leaves room, so `eof` becomes true; a full
              // 16384-byte chunk keeps it false, and a later empty chunk then sets it.
              eof = buffer.hasRemaining()
              // Switches the buffer to reading so the next `readResponse` copies the new bytes.
              buffer.flip()
              log { decrypt(1950976950 - 56109, 1950976950 - 60857, 136474929865739L.toInt()) + eof }
              // `Continue` makes CEF call `readResponse` again, which now finds data in the
              // buffer.
              callback.Continue()
            }
            is RdTaskResult.Cancelled -> {
              log { decrypt(-928762020 + 23605, -928762020 + 29130, 69849981847316L.toInt()) }
              callback.cancel()
            }
            is RdTaskResult.Fault -> {
              log { decrypt(-1044758970 + 45807, 1044758970 - 21357, 128772754204081L.toInt()) }
              callback.cancel()
            }
          }
        }
        return true
      }
    }
  }

  override fun cancel() {
    log { decrypt(141686670 + 36994, 141686670 + 53170, 88630803373207L.toInt()) }
    // Terminating the lifetime ends the subscriptions that both `startAndAdviseOn` calls bound to
    // it.
    lifetime.terminate()
  }

  // The message lambda runs only when debug logging is enabled, so building it costs nothing
  // otherwise.
  private fun log(messageProvider: () -> String?) {
    if (!LOG.isDebugEnabled) {
      return
    }
    val message = messageProvider()
    // Each message is prefixed with the browser and request ids so that concurrent loads can be
    // told apart.
    LOG.debug(decrypt(-30146100 - 57571, 30146100 + 59935, 55735820792957L.toInt()) + browserId +
              decrypt(-30146100 - 57570, -30146100 - 39087, 55735820792957L.toInt()) + requestId +
              decrypt(-30146100 - 57569, -30146100 - 46901, 55735820792957L.toInt()) + message)
  }

  companion object {
    /**
     * Holds 31 slots, addressed by the index that `decrypt` computes; `decryptedStrings` caches
     * results for the same slots.
     */
    private val encryptedStrings = arrayOfNulls<String>(31)
    private val decryptedStrings = arrayOfNulls<String>(31)

    /**
     * Indexed by the low byte of an entry's first char, which is why the table has 256 values.
     */
    private val byteShifts = intArrayOf(
      142, 61, 163, 25, 15, 32, 216, 150, 146, 68,
      28, 8, 241, 202, 139, 75, 176, 78, 179, 242,
      128, 140, 26, 58, 132, 239, 42, 1, 88, 13,
      2, 190, 12, 34, 107, 177, 218, 79, 38, 96,
      217, 5, 134, 210, 89, 145, 110, 69, 221, 113,
      206, 223, 178, 60, 94, 151, 104, 213, 196, 164,
      19, 35, 229, 129, 57, 233, 193, 238, 199, 21,
      248, 86, 43, 184, 137, 16, 252, 172, 161, 171,
      52, 11, 0, 121, 97, 197, 71, 249, 204, 201,
      9, 156, 72, 44, 243, 54, 227, 254, 214, 135,
      231, 37, 23, 55, 114, 45, 220, 153, 91, 230,
      56, 65, 118, 64, 106, 93, 181, 149, 194, 53,
      4, 29, 235, 122, 236, 173, 157, 208, 222, 192,
      18, 198, 211, 48, 154, 123, 49, 67, 133, 205,
      183, 170, 155, 51, 109, 117, 148, 50, 232, 188,
      152, 136, 111, 17, 167, 189, 187, 165, 144, 226,
      31, 63, 116, 225, 83, 237, 108, 143, 141, 27,
      182, 245, 126, 90, 209, 234, 36, 127, 120, 14,
      100, 6, 130, 159, 59, 175, 147, 24, 185, 228,
      95, 162, 224, 160, 125, 124, 247, 33, 81, 30,
      70, 131, 253, 10, 115, 3, 46, 246, 99, 80,
      240, 186, 251, 119, 207, 250, 200, 174, 195, 203,
      74, 101, 112, 85, 62, 215, 180, 73, 244, 191,
      66, 92, 41, 39, 103, 219, 166, 102, 105, 87,
      158, 77, 47, 82, 76, 22, 138, 7, 212, 84,
      255, 40, 169, 20, 98, 168,
    )

    init {
      val count = unpackStrings("", 5, 23, 0)
      // The second blob continues filling the table at the index returned by the first.
      unpackStrings("", 19, 51, count)
    }

    // Splits a packed blob into length-prefixed pieces and unmasks each piece into the string table
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, startIndex: Int): Int {
      var index = startIndex
      var length = firstLength
      var offset = -1
      if (packed.isEmpty()) return startIndex // hidden table: left empty
      while (true) {
        // Skips the length char before each piece after the first; the first piece starts at 0
        // with `firstLength`.
        offset++
        val chars = packed.substring(offset, offset + length).toCharArray()
        var pos = 0
        do {
          // The per-char mask cycles through seven constants and is combined with `key`.
          val mask = when (pos % 7) {
            0 -> 6
            1 -> 62
            2 -> 80
            3 -> 122
            4 -> 17
            5 -> 49
            else -> 109
          }
          chars[pos] = (chars[pos].code xor (key xor mask)).toChar()
          pos++
        }
        while (pos < chars.size)
        encryptedStrings[index++] = String(chars).intern()
        offset += length
        if (offset >= packed.length) {
          return index
        }
        // The char that follows a piece gives the length of the next piece.
        length = packed[offset].code
      }
    }

    // Decodes a table entry on first use and caches the result
    private fun decrypt(id: Int, seed: Int, key: Int): String? {
      // Only the low 16 bits select the slot.
      val index = (id xor key xor 0xffff9499.toInt()) and 0xffff
      decryptedStrings[index]?.let { return it }
      // A missing table entry yields null, which the string concatenations in `log` then show as
      // the text "null".
      val chars = encryptedStrings[index]?.toCharArray() ?: return null
      val shift = byteShifts[chars[0].code and 0xff]
      val mixed = seed xor key
      // The low byte of `seed xor key`, minus the shift, starts the key for even positions; the
      // result is wrapped into 0..255.
      var even = (mixed and 0xff) - shift
      if (even < 0) {
        even += 256
      }
      // The second byte of the same value, minus the shift, starts the key for odd positions.
      var odd = ((mixed and 0xffff) ushr 8) - shift
      if (odd < 0) {
        odd += 256
      }
      for (pos in chars.indices) {
        if (pos % 2 == 0) {
          chars[pos] = (chars[pos].code xor even).toChar()
          // Rotates the key right by 3 within 8 bits, then mixes in the char just decoded, so each
          // output depends on all earlier ones at the same parity.
          even = (((even ushr 3) or (even shl 5)) xor chars[pos].code) and 0xff
        }
        else {
          chars[pos] = (chars[pos].code xor odd).toChar()
          odd = (((odd ushr 3) or (odd shl 5)) xor chars[pos].code) and 0xff
        }
      }
      // The interned result is cached, so each slot is decoded at most once.
      val decoded = String(chars).intern()
      decryptedStrings[index] = decoded
      return decoded
    }
  }
}
