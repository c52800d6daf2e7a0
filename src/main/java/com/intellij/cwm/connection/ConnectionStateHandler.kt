/*
 * Reacts to a guest connection ending by showing the matching dialog on the UI thread and then
 * reporting the exit code. A decline is first turned into a termination with a connection code and
 * message, so both kinds end in one dialog switch. The companion object keeps string constants in
 * masked form. Its initializer unmasks packed chunks into a fixed table of nine slots, and decrypt
 * turns a slot into text on first use and caches it. The handler's label, bundle keys and error
 * texts all come from decrypt.
 */
package com.intellij.cwm.connection

import com.intellij.cwm.frontend.notifications.GuestNotifications
import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.ui.Messages
import com.intellij.platform.split.connection.ConnectionDeclineReason
import com.intellij.util.application
import com.intellij.util.concurrency.ThreadingAssertions
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.connection.ConnectionCode
import com.jetbrains.thinclient.connection.decline.DeclineReasonMessage
import com.jetbrains.thinclient.connection.state.AbstractConnectionStateHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConnectionStateHandler(coroutineScope: CoroutineScope) : AbstractConnectionStateHandler(coroutineScope) {
  /**
   * The label is a decoded prefix followed by the current client session's id, and it starts the
   * error text for unhandled codes.
   */
  override val sessionLabel: String = decrypt(1123316325, 1123293082, 1123293154) +
    ClientSessionsUtil.getCurrentSession(application).clientId.value + ""

  override suspend fun onConnectionStateChanged(connectionState: ConnectionStateKind) {
    // Only Declined and Terminated states are acted on, and every other state kind falls into the
    // empty branch and is ignored.
    when (connectionState) {
      is ConnectionStateKind.Declined -> {
        // A decline is passed on as a termination carrying the matching connection code.
        handleConnectionState(connectionState.toTerminated())
      }
      is ConnectionStateKind.Terminated -> handleTerminated(connectionState.exitCode, connectionState.message)
      else -> {}
    }
  }

  override suspend fun handleTerminated(exitCode: Int, message: String?) {
    // showDialog asserts that it runs on the event dispatch thread, so this switch must come
    // first. ModalityState.any() lets the dialog show even while another modal dialog is open.
    withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
      // notifyExit is passed in as the dialog's action, so the exit code is reported when that
      // action runs rather than before the dialog appears.
      showDialog(toConnectionCode(exitCode), message) { notifyExit(exitCode) }
    }
  }

  private fun showDialog(connectionCode: ConnectionCode, message: String?, onActionPerform: (() -> Unit)? = null) {
    ThreadingAssertions.assertEventDispatchThread()
    // Codes not listed below reach error(), which throws IllegalStateException with sessionLabel
    // at the start of its text.
    when (connectionCode) {
      // Normal exit and restart show nothing and return without running onActionPerform, so
      // notifyExit is not called from here for them.
      ConnectionCode.NORMAL_EXIT, ConnectionCode.RESTART -> return
      // User-driven closes skip any dialog and run the action at once.
      ConnectionCode.CLOSED_BY_USER, ConnectionCode.CLIENT_SHUTDOWN -> onActionPerform?.invoke()
      ConnectionCode.GUEST_LIMIT_REACHED -> GuestNotifications.showGuestLimitReachedDialog(onActionPerform = onActionPerform)
      ConnectionCode.PROTOCOL_VERSION_MISMATCH -> {
        Messages.showErrorDialog(
          PlatformFrontendSplitBundle.message(decrypt(-292712424, 292712627, -292686435)),
          PlatformFrontendSplitBundle.message(decrypt(-292712417, -292687276, -292686435))
        )
        // The error dialog is modal, so the action runs only after the user dismisses it.
        onActionPerform?.invoke()
      }
      ConnectionCode.NO_RETRIES_LEFT -> GuestNotifications.showNoRetriesLeftDialog(onActionPerform = onActionPerform)
      ConnectionCode.SESSION_NOT_FOUND -> {
        // This code must carry a message, and a null one throws IllegalArgumentException here.
        val notFoundMessage = requireNotNull(message) { decrypt(-292712418, 292694524, -292686435).toString() }
        GuestNotifications.showSessionNotFoundDialog(notFoundMessage, onActionPerform)
      }
      ConnectionCode.CONNECTION_DECLINED -> GuestNotifications.showCwmConnectionDeclinedDialog(message, onActionPerform = onActionPerform)
      ConnectionCode.FREE_SESSION_ENDED -> GuestNotifications.showFreeSessionEndedDialog(onActionPerform = onActionPerform)
      ConnectionCode.KICKED_BY_HOST -> GuestNotifications.showKickedByHostDialog(onActionPerform = onActionPerform)
      ConnectionCode.SESSION_ENDED_BY_HOST -> GuestNotifications.showSessionEndedByHostDialog(message, onActionPerform = onActionPerform)
      ConnectionCode.HOST_EXIT -> GuestNotifications.showCwmHostExitingDialog(message, onActionPerform = onActionPerform)
      // Both codes share the generic error dialog and fall back to a bundle text when no message
      // came with the state.
      ConnectionCode.OTHER_CONTROLLER_LAUNCHED, ConnectionCode.CONNECTION_ERROR -> GuestNotifications.showCwmErrorDialog(
        message ?: CodeWithMeCommonBundle.message(decrypt(-292712419, 292710928, -292686435)),
        onActionPerform = onActionPerform
      )
      else -> error(sessionLabel + decrypt(-292712420, -292698977, -292686435) + connectionCode)
    }
  }

  private fun ConnectionStateKind.Declined.toTerminated(): ConnectionStateKind.Terminated {
    // Each known reason is paired with its connection code and the text DeclineReasonMessage
    // builds for it, and any other reason throws IllegalStateException.
    val (code, message) = when (reason) {
      ConnectionDeclineReason.UserDeclined -> ConnectionCode.CONNECTION_DECLINED to DeclineReasonMessage(ConnectionDeclineReason.UserDeclined).text()
      ConnectionDeclineReason.GuestLimitReached -> ConnectionCode.GUEST_LIMIT_REACHED to DeclineReasonMessage(ConnectionDeclineReason.GuestLimitReached).text()
      ConnectionDeclineReason.OtherControllerLaunched -> ConnectionCode.OTHER_CONTROLLER_LAUNCHED to DeclineReasonMessage(ConnectionDeclineReason.OtherControllerLaunched).text()
      ConnectionDeclineReason.HostExit -> ConnectionCode.HOST_EXIT to DeclineReasonMessage(ConnectionDeclineReason.HostExit).text()
      else -> error(decrypt(-257562074, -257559424, -257585240) + reason)
    }
    // Only the code's numeric exitCode is kept in the Terminated state, with the message carried
    // alongside it.
    return ConnectionStateKind.Terminated(code.exitCode, message)
  }

  companion object {
    /**
     * Masked strings filled by the initializer, one slot per constant, nine in all.
     */
    private val encodedStrings: Array<String?>
    /**
     * Cache of unmasked strings with the same indexes as encodedStrings, where a slot stays null
     * until decrypt first fills it.
     */
    private val decodedStrings: Array<String?>

    /**
     * Looked up by the low byte of an encoded string's first char to get the amount subtracted
     * from both starting keys in decrypt.
     */
    private val SUBSTITUTION = intArrayOf(
      150, 234, 75, 215, 14, 76, 163, 129, 53, 167, 85, 214, 61, 31, 165, 103,
      206, 69, 245, 26, 156, 170, 82, 46, 219, 79, 124, 136, 230, 24, 243, 242,
      56, 175, 148, 41, 64, 232, 58, 133, 19, 92, 236, 89, 94, 57, 249, 102,
      143, 71, 140, 152, 204, 218, 207, 30, 35, 131, 241, 108, 158, 222, 118, 21,
      209, 36, 0, 38, 196, 235, 180, 91, 213, 248, 223, 254, 192, 138, 252, 255,
      40, 154, 34, 127, 179, 55, 72, 84, 139, 51, 74, 101, 157, 231, 122, 185,
      205, 43, 134, 60, 111, 137, 247, 81, 151, 164, 73, 5, 2, 62, 106, 155,
      27, 246, 95, 78, 229, 233, 221, 113, 193, 6, 161, 237, 22, 141, 208, 33,
      4, 147, 195, 184, 169, 20, 8, 194, 93, 109, 48, 110, 39, 200, 253, 115,
      201, 250, 45, 198, 18, 67, 162, 171, 116, 125, 216, 90, 99, 177, 178, 203,
      239, 114, 225, 187, 183, 211, 49, 176, 217, 32, 174, 105, 25, 188, 123, 80,
      166, 97, 119, 86, 29, 220, 168, 190, 59, 145, 17, 65, 128, 11, 202, 210,
      15, 70, 3, 112, 28, 42, 160, 142, 226, 96, 244, 88, 159, 135, 197, 126,
      251, 173, 172, 121, 186, 104, 191, 37, 13, 199, 77, 10, 149, 120, 144, 87,
      52, 54, 7, 63, 16, 181, 98, 224, 117, 50, 100, 130, 146, 182, 68, 9,
      23, 66, 44, 107, 1, 132, 228, 153, 240, 227, 238, 212, 83, 47, 12, 189
    )

    init {
      // Splits the packed data into length-prefixed chunks and unmasks each one.
      val strings = arrayOfNulls<String>(9)
      var count = 0
      var data = ""
      var dataLength = data.length
      // The first pass reads its first chunk with length 2 and base 47, and the second pass uses
      // 30 and 55.
      var chunkLength = 2
      var position = -1
      var xorBase = 47
      var lastPass = false
      while (dataLength > 0) { // hidden table: left empty
        // This skips the length char in front of each chunk, and starting at -1 makes the first
        // step land on index 0.
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var j = 0
        do {
          // The mask cycles through seven values and is xored with xorBase, so j = 0 on the first
          // pass gives 47 xor 35 = 12.
          val mask = when (j % 7) {
            0 -> 35
            1 -> 65
            2 -> 18
            3 -> 33
            4 -> 30
            5 -> 31
            else -> 88
          }
          chars[j] = (chars[j].code xor (xorBase xor mask)).toChar()
          j++
        } while (j < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        // The char right after a chunk gives the next chunk's length, and when no char is left the
        // pass ends.
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        // After the second pass the loop stops, and otherwise the pass state is reset for it.
        if (lastPass) break
        data = ""
        dataLength = data.length
        chunkLength = 30
        position = -1
        xorBase = 55
        lastPass = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(9)
    }

    // Decodes one of the string constants kept in encoded form and caches the result.
    private fun decrypt(id: Int, seed: Int, key: Int): String? {
      // Only the low 16 bits of the folded arguments form the slot index.
      val index = (id xor key xor 0x6586) and 0xffff
      if (decodedStrings[index] == null) {
        // An empty slot returns null without caching, so a later call tries again.
        val chars = encodedStrings[index]?.toCharArray() ?: return null
        val shift = SUBSTITUTION[chars[0].code and 0xff]
        val mixed = seed xor key
        // Both keys start from one byte of seed xor key minus shift, wrapped into 0..255. For
        // example, mixed 0x1234 with shift 64 gives evenKey 52 - 64 = -12, which becomes 244, and
        // oddKey 18 - 64 = -46, which becomes 210.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (j in chars.indices) {
          // Even and odd positions each use their own running key.
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // The key is rotated right by three bits within a byte and mixed with the char just
            // decoded, so each output char depends on all earlier chars of the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          } else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        // The decoded text is cached, so later calls with the same index skip the loop.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]
    }
  }

}
