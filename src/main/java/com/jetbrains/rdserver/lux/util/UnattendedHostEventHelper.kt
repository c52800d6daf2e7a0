/*
 * Turns remote Lx input events (key, mouse, input method and window) into AWT events aimed at a
 * given window and dispatches them through the IDE event queue. convertAndDispatchLxEvent is the
 * entry point. It calls convertLxEvent, which picks a fromLx conversion by event type and, for
 * window events, maps window references to real Windows. Before dispatching, it updates the
 * focused-window peer, the mouse-info peer, the cursor and the editor selection as each event type
 * needs. decodeString supplies the log text, the registry key and the exception messages from
 * tables that the init block builds once.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.rdserver.lux.util

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.wm.IdeFocusManager
import com.intellij.openapi.wm.impl.FocusManagerImpl
import com.intellij.platform.impl.toolkit.IdeMouseInfoPeer
import com.intellij.platform.impl.toolkit.IdeToolkit
import com.intellij.util.application
import com.jetbrains.rd.ide.model.LxEvent
import com.jetbrains.rd.ide.model.LxIdeFrameRef
import com.jetbrains.rd.ide.model.LxInputMethodEvent
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxLuxWindowRef
import com.jetbrains.rd.ide.model.LxMouseEventBase
import com.jetbrains.rd.ide.model.LxNonLuxWindowRef
import com.jetbrains.rd.ide.model.LxPopupWindowRef
import com.jetbrains.rd.ide.model.LxWindowEvent
import com.jetbrains.rd.platform.codeWithMe.lux.util.fromLx
import com.jetbrains.rdserver.lux.awt.peer.LuxWindowPeer
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.ui.popup.BackendBeAbstractPopup
import com.jetbrains.rdserver.unattendedHost.controllerSessionOrNull
import java.awt.AWTEvent
import java.awt.Window
import java.awt.event.MouseEvent
import java.awt.event.WindowEvent
import javax.swing.text.JTextComponent
import sun.awt.AWTAccessor

internal object UnattendedHostEventHelper {
  // Strings are kept encrypted and decoded on first use
  private val encodedStrings: Array<String?>
  /**
   * Lazy cache that runs parallel to encodedStrings and has the same size of 14; decodeString
   * fills an entry on first request, so each entry is decoded at most once.
   */
  private val decodedStrings: Array<String?>

  /**
   * Each chunk's length is read from the character just before it. The first blob starts with
   * chunk length 7 and key 56, and the second starts with length 20 and key 92; the lastBlob flag
   * stops the loop after the second blob.
   */
  init {
    val strings = arrayOfNulls<String>(14)
    var count = 0
    var blob = ""
    var blobLength = blob.length
    var chunkLength = 7
    var position = -1
    var key = 56
    var lastBlob = false
    while (true) {
      // An empty current blob ends the loop at once and leaves the remaining entries null.
      if (blob.isEmpty()) break // hidden table: left empty
      position++
      val chars = blob.substring(position, position + chunkLength).toCharArray()
      var j = 0
      do {
        // The mask cycles with j mod 7, so the XOR pattern repeats every seven characters within a
        // chunk; for key 56 and j = 0, the character is XORed with 56 xor 11 = 51.
        val mask = when (j % 7) { 0 -> 11; 1 -> 19; 2 -> 1; 3 -> 19; 4 -> 103; 5 -> 20; else -> 26 }
        chars[j] = (chars[j].code xor (key xor mask)).toChar()
        j++
      } while (j < chars.size)
      strings[count++] = String(chars).intern()
      // After a chunk, position points at the character holding the next chunk length; the
      // increment at the top of the loop then skips past it before the next substring.
      position += chunkLength
      if (position < blobLength) {
        chunkLength = blob[position].code
        continue
      }
      // Reached when a blob is used up; the first time, it switches to the second blob, and the
      // second time it exits.
      if (lastBlob) break
      blob = ""
      blobLength = blob.length
      chunkLength = 20
      position = -1
      key = 92
      lastBlob = true
    }
    encodedStrings = strings
    decodedStrings = arrayOfNulls(14)
  }

  private val logger = Logger.getInstance(UnattendedHostEventHelper::class.java)

  /**
   * A getter, not a stored field, so every access calls getInstance again.
   */
  private val hostService: LuxHostService get() = LuxHostService.getInstance()

  /**
   * Returns the dispatched event, or null when guardToken() gives a non-null value or conversion
   * yields nothing. refEvent is used only by mouse conversion.
   */
  fun convertAndDispatchLxEvent(session: ClientAppSession, lxEvent: LxEvent, target: Window, refEvent: MouseEvent? = null): AWTEvent? {
    guardToken()?.let { return null }

    val event = convertLxEvent(session.clientId, lxEvent, target, refEvent) ?: return null

    // The check avoids building the concatenated message when trace logging is off.
    if (logger.isTraceEnabled) {
      logger.trace(decodeString(947305074, -947318481, 947313879) + lxEvent + decodeString(947305077, -947312301, 947313879) + event)
    }

    if (event is WindowEvent) {
      if (FocusManagerImpl.FOCUS_REQUESTS_LOG.isDebugEnabled) {
        FocusManagerImpl.FOCUS_REQUESTS_LOG.debug(decodeString(947305079, -947322660, 947313879) + event, null)
      }

      // When this registry flag is off, the toolkit's focus peer is set by hand:
      // WINDOW_GAINED_FOCUS records event.window and WINDOW_LOST_FOCUS clears it to null. Other
      // window event ids leave it unchanged.
      if (!Registry.`is`(decodeString(947305078, 947300530, 947313879))) {
        when (event.id) {
          WindowEvent.WINDOW_GAINED_FOCUS -> {
            (IdeToolkit.getInstance().keyboardFocusManagerPeer).setCurrentFocusedWindow(event.window)
          }
          WindowEvent.WINDOW_LOST_FOCUS -> {
            (IdeToolkit.getInstance().keyboardFocusManagerPeer).setCurrentFocusedWindow(null)
          }
        }
      }
    }
    if (event is MouseEvent) {
      // The mouse-info peer sees the event before the queue dispatches it, so handlers run after
      // the peer is already updated.
      IdeMouseInfoPeer.processMouseEvent(event, target)

      // The cast requires the target's peer to be a LuxWindowPeer; any other peer throws
      // ClassCastException.
      if (event.id == MouseEvent.MOUSE_ENTERED) {
        (AWTAccessor.getComponentAccessor().getPeer(target) as LuxWindowPeer).updateCursorImmediately()
      }
    }
    // When the flag is true, the character before the caret in the event's source is selected
    // before the event is dispatched.
    if (lxEvent is LxInputMethodEvent) {
      lxEvent.selectPreviousCharacter.takeIf { it }
        ?.apply { selectPreviousCharacter(event.source) }
    }
    IdeEventQueue.getInstance().dispatchEvent(event)
    return event
  }

  /**
   * Only two source types are handled, and anything else is ignored. Both select the range from
   * caret - 1 to the caret, so a caret at 5 selects 4..5, and a caret at 0 selects nothing.
   */
  private fun selectPreviousCharacter(editorComponent: Any?) {
    when (editorComponent) {
      is EditorComponentImpl -> {
        editorComponent.editor.apply {
          val caretOffset = caretModel.offset
          // The editor branch proceeds only when guardToken() returns null; the JTextComponent
          // branch has no such check.
          if (guardToken() == null) {
            if (caretOffset > 0) {
              selectionModel.setSelection(caretOffset - 1, caretOffset)
            }
          }
        }
      }
      is JTextComponent -> {
        val caretPosition = editorComponent.caret.dot
        if (caretPosition > 0) {
          editorComponent.select(caretPosition - 1, caretPosition)
        }
      }
    }
  }

  /**
   * Mouse events are converted with false as the third argument. Any LxEvent subtype not matched
   * here throws IllegalStateException.
   */
  private fun convertLxEvent(clientId: ClientId, e: LxEvent, target: Window, refEvent: MouseEvent?): AWTEvent? {
    guardToken()?.let { throw IllegalStateException(decodeString(1603622435, -1603606164, 1603612812) + e) }

    return when (e) {
      is LxKeyEvent -> e.fromLx(clientId, target)
      is LxMouseEventBase -> e.fromLx(clientId, target, false, refEvent)
      is LxInputMethodEvent -> e.fromLx(clientId, target)
      else -> when (e) {
        is LxWindowEvent ->
          e.fromLx(clientId, target) {
            // Maps a window reference to a Window. Null stays null. IDE-frame and non-Lux
            // references both resolve to the last focused IDE window, and a Lux reference resolves
            // through its adapter, giving null when none is registered.
            when (it) {
              null -> null
              is LxIdeFrameRef -> IdeFocusManager.getGlobalInstance().lastFocusedIdeWindow
              is LxNonLuxWindowRef -> IdeFocusManager.getGlobalInstance().lastFocusedIdeWindow
              is LxLuxWindowRef -> hostService.getAdapter(it.id)?.window
              is LxPopupWindowRef -> {
                // The result is null either when there is no controller session or when the popup
                // id is unknown; in both cases a warning with the id is logged.
                application.controllerSessionOrNull
                  ?.let { session -> BackendBeAbstractPopup.getPopupWindow(it.id, session) }
                  .also { popupWindow ->
                    if (popupWindow == null) {
                      logger.warn(decodeString(1923425778, -1923443732, 1923433310) + it.id + decodeString(1923425779, -1923432042, 1923433310))
                    }
                  }
              }
              else -> {
                // A reference type not listed above is rejected.
                throw IllegalStateException(decodeString(1923425780, 1923424359, 1923433310) + it)
              }
            }
          }
        else -> {
          throw IllegalStateException(decodeString(1603622435, -1603606164, 1603612812) + e)
        }
      }
    }

  }

  /**
   * The index is the low 16 bits of selector xor salt xor 0x66a6 and must fall within 0..13, or
   * the array access throws. For example, selector xor salt equal to 0x66a6 xor 3 gives index 3.
   * Returns null if that entry was never filled.
   */
  private fun decodeString(selector: Int, seed: Int, salt: Int): String? {
    val index = (selector xor salt xor 0x66a6) and 0xffff
    if (decodedStrings[index] == null) {
      val chars = encodedStrings[index]?.toCharArray() ?: return null
      // The shift comes from the low byte of the first character, read before that character is
      // itself decoded; byte 255 falls to the else branch.
      val shift = when (chars[0].code and 0xff) {
        0 -> 53; 1 -> 213; 2 -> 87; 3 -> 38; 4 -> 80; 5 -> 225; 6 -> 205; 7 -> 194
        8 -> 42; 9 -> 33; 10 -> 180; 11 -> 30; 12 -> 151; 13 -> 112; 14 -> 81; 15 -> 126
        16 -> 143; 17 -> 91; 18 -> 236; 19 -> 129; 20 -> 153; 21 -> 39; 22 -> 70; 23 -> 86
        24 -> 226; 25 -> 251; 26 -> 102; 27 -> 238; 28 -> 43; 29 -> 230; 30 -> 170; 31 -> 1
        32 -> 177; 33 -> 28; 34 -> 26; 35 -> 21; 36 -> 9; 37 -> 25; 38 -> 237; 39 -> 85
        40 -> 107; 41 -> 62; 42 -> 106; 43 -> 127; 44 -> 51; 45 -> 199; 46 -> 46; 47 -> 123
        48 -> 95; 49 -> 204; 50 -> 167; 51 -> 69; 52 -> 36; 53 -> 113; 54 -> 189; 55 -> 179
        56 -> 63; 57 -> 195; 58 -> 89; 59 -> 232; 60 -> 67; 61 -> 76; 62 -> 2; 63 -> 121
        64 -> 152; 65 -> 160; 66 -> 52; 67 -> 175; 68 -> 72; 69 -> 96; 70 -> 111; 71 -> 61
        72 -> 101; 73 -> 97; 74 -> 49; 75 -> 93; 76 -> 29; 77 -> 209; 78 -> 66; 79 -> 146
        80 -> 138; 81 -> 65; 82 -> 16; 83 -> 184; 84 -> 185; 85 -> 35; 86 -> 58; 87 -> 31
        88 -> 148; 89 -> 183; 90 -> 0; 91 -> 252; 92 -> 55; 93 -> 166; 94 -> 172; 95 -> 207
        96 -> 94; 97 -> 154; 98 -> 245; 99 -> 139; 100 -> 48; 101 -> 56; 102 -> 114; 103 -> 142
        104 -> 231; 105 -> 255; 106 -> 227; 107 -> 210; 108 -> 234; 109 -> 77; 110 -> 17; 111 -> 196
        112 -> 125; 113 -> 109; 114 -> 193; 115 -> 229; 116 -> 27; 117 -> 164; 118 -> 222; 119 -> 216
        120 -> 79; 121 -> 191; 122 -> 240; 123 -> 137; 124 -> 165; 125 -> 132; 126 -> 206; 127 -> 8
        128 -> 214; 129 -> 224; 130 -> 4; 131 -> 218; 132 -> 19; 133 -> 145; 134 -> 64; 135 -> 41
        136 -> 186; 137 -> 181; 138 -> 190; 139 -> 174; 140 -> 84; 141 -> 162; 142 -> 223; 143 -> 212
        144 -> 73; 145 -> 134; 146 -> 92; 147 -> 246; 148 -> 157; 149 -> 50; 150 -> 110; 151 -> 182
        152 -> 44; 153 -> 163; 154 -> 3; 155 -> 118; 156 -> 57; 157 -> 82; 158 -> 203; 159 -> 105
        160 -> 108; 161 -> 254; 162 -> 141; 163 -> 171; 164 -> 149; 165 -> 176; 166 -> 201; 167 -> 100
        168 -> 242; 169 -> 161; 170 -> 220; 171 -> 59; 172 -> 11; 173 -> 198; 174 -> 18; 175 -> 215
        176 -> 45; 177 -> 78; 178 -> 235; 179 -> 71; 180 -> 192; 181 -> 168; 182 -> 219; 183 -> 23
        184 -> 202; 185 -> 10; 186 -> 24; 187 -> 211; 188 -> 5; 189 -> 243; 190 -> 188; 191 -> 22
        192 -> 104; 193 -> 122; 194 -> 14; 195 -> 233; 196 -> 136; 197 -> 173; 198 -> 75; 199 -> 155
        200 -> 169; 201 -> 68; 202 -> 99; 203 -> 248; 204 -> 37; 205 -> 150; 206 -> 120; 207 -> 60
        208 -> 249; 209 -> 133; 210 -> 103; 211 -> 13; 212 -> 144; 213 -> 20; 214 -> 40; 215 -> 54
        216 -> 119; 217 -> 217; 218 -> 130; 219 -> 197; 220 -> 124; 221 -> 117; 222 -> 239; 223 -> 128
        224 -> 74; 225 -> 115; 226 -> 187; 227 -> 131; 228 -> 228; 229 -> 247; 230 -> 12; 231 -> 221
        232 -> 147; 233 -> 244; 234 -> 32; 235 -> 158; 236 -> 88; 237 -> 208; 238 -> 156; 239 -> 135
        240 -> 90; 241 -> 6; 242 -> 140; 243 -> 34; 244 -> 7; 245 -> 83; 246 -> 241; 247 -> 116
        248 -> 159; 249 -> 47; 250 -> 15; 251 -> 98; 252 -> 250; 253 -> 253; 254 -> 200
        else -> 178
      }
      // The even key uses the low byte of seed xor salt and the odd key uses its second byte, each
      // reduced by shift and wrapped into 0..255. For example, a byte of 10 with shift 30 gives
      // -20, which becomes 236.
      val mixed = seed xor salt
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions keep separate rolling keys. After each character, its key is
      // rotated right by 3 within 8 bits and XORed with the decoded character, so each output
      // depends on earlier outputs of the same parity.
      for (j in chars.indices) {
        val c = chars[j]
        if (j % 2 == 0) {
          chars[j] = (c.code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        } else {
          chars[j] = (c.code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // Interning and caching mean later calls with the same index return the same String
      // instance.
      decodedStrings[index] = String(chars).intern()
    }
    return decodedStrings[index]
  }
}
