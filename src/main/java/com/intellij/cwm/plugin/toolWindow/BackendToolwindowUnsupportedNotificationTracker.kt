/*
 * Shows a warning banner in the header of tool windows whose backend mode is unsupported, but only
 * while the project has followers. The constructor wires three handlers: a tool-window-shown
 * listener, a follower-change handler and a session-disabled handler. The first two check each
 * window's mode for the local client session and call addNotification, and losing all followers
 * calls removeNotification on every window. The KEY client property on a decorator records that
 * the user closed the banner, and it is cleared when the session's enabled flag turns false. The
 * strings for KEY and the message keys come from the companion's encoded table, which is decoded
 * on demand and cached.
 */
package com.intellij.cwm.plugin.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.CodeWithMeBackendBundle
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.openapi.wm.ex.ToolWindowManagerListener
import com.intellij.toolWindow.InternalDecoratorImpl
import com.intellij.ui.ClientProperty
import com.intellij.ui.EditorNotificationPanel
import com.intellij.util.ui.JBUI
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rd.util.reactive.whenFalse
import com.jetbrains.rdserver.toolWindow.BackendToolWindowModeProvider

/**
 * Constructing an instance is what starts tracking, because all subscriptions are made in the init
 * block.
 */
class BackendToolwindowUnsupportedNotificationTracker(val project: Project) {

  companion object {
    // Scrambled string table: unpacked once, each entry decoded on first use
    private val encodedStrings = arrayOfNulls<String>(8)
    /**
     * Slots line up with encodedStrings, and a filled slot lets decodeString return at once.
     */
    private val decodedStrings = arrayOfNulls<String>(8)
    /**
     * Cycled by character position modulo 7 and combined with the caller's key.
     */
    private val SEGMENT_MASKS = intArrayOf(13, 89, 118, 5, 111, 2, 65)
    /**
     * Indexed by the low byte of an entry's first char to give the shift subtracted from both key
     * bytes in decodeString.
     */
    private val CHAR_KEYS = intArrayOf(
      144, 212, 101, 116, 33, 44, 106, 165, 81, 59, 51, 152, 112, 105, 89, 4,
      36, 185, 200, 38, 166, 46, 251, 187, 26, 143, 198, 158, 91, 13, 136, 199,
      90, 211, 66, 210, 214, 134, 149, 175, 225, 157, 69, 53, 236, 222, 223, 9,
      37, 215, 122, 205, 254, 174, 162, 6, 88, 240, 97, 151, 115, 180, 168, 196,
      60, 117, 8, 228, 61, 25, 217, 85, 74, 48, 43, 23, 245, 16, 83, 229,
      80, 129, 100, 141, 52, 67, 154, 55, 82, 183, 250, 27, 188, 232, 92, 253,
      156, 189, 35, 213, 41, 119, 109, 235, 50, 201, 204, 126, 111, 56, 75, 138,
      12, 18, 221, 145, 64, 54, 170, 227, 99, 72, 108, 150, 191, 252, 121, 197,
      237, 19, 113, 7, 130, 224, 104, 57, 208, 234, 255, 5, 15, 207, 249, 242,
      202, 192, 79, 243, 29, 178, 73, 62, 226, 124, 181, 120, 194, 42, 131, 169,
      218, 209, 0, 94, 190, 241, 24, 17, 248, 118, 86, 153, 114, 137, 40, 231,
      139, 2, 58, 77, 65, 163, 28, 147, 164, 184, 172, 140, 95, 177, 96, 167,
      203, 206, 103, 246, 78, 160, 30, 182, 244, 247, 34, 216, 93, 110, 161, 31,
      10, 135, 63, 173, 142, 32, 76, 155, 20, 71, 45, 125, 21, 132, 127, 14,
      159, 239, 1, 49, 233, 195, 219, 84, 238, 220, 107, 3, 133, 102, 68, 230,
      176, 186, 11, 87, 148, 39, 193, 179, 22, 171, 146, 47, 98, 123, 70, 128
    )

    /**
     * Companion members initialize in textual order, so this block fills the table before KEY's
     * initializer decodes from it; the second call starts at the index the first returned, keeping
     * all entries contiguous.
     */
    init {
      val count = unpackStrings("", 7, 5, 0)
      unpackStrings("", 30, 101, count)
    }

    /**
     * When true on a decorator, addNotification leaves that window alone.
     */
    val KEY: Key<Boolean> = Key.create<Boolean>(decodeString(484434720 - 24851, 484434720 + 2747, 20994284567156L.toInt()).toString())

    // Splits a length-prefixed packed string into table entries, unmasking each one
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, start: Int): Int {
      var count = start
      var length = firstLength
      var offset = 0
      while (packed.isNotEmpty()) { // hidden table: left empty
        val chars = packed.substring(offset, offset + length).toCharArray()
        for (i in chars.indices) {
          chars[i] = (chars[i].code xor (key xor SEGMENT_MASKS[i % 7])).toChar()
        }
        encodedStrings[count++] = String(chars).intern()
        offset += length
        // Every segment after the first is prefixed by one char whose code is its length.
        if (offset >= packed.length) return count
        length = packed[offset].code
        offset++
      }
      return count
    }

    private fun decodeString(selector: Int, seed: Int, salt: Int): String? {
      // The slot is chosen only through these three numbers and must land in 0..7, or the array
      // access throws.
      val index = (selector xor salt xor 0x387f) and 0xffff
      decodedStrings[index]?.let { return it }
      // An unfilled slot yields null.
      val chars = encodedStrings[index]?.toCharArray() ?: return null
      val shift = CHAR_KEYS[chars[0].code and 0xff]
      val mixed = seed xor salt
      // Both key bytes come from seed xor salt and are wrapped into 0..255 after subtracting the
      // shift; for example, a low byte of 10 with a shift of 20 gives -10, which becomes 246.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Rotates the key right by 3 within a byte, then mixes in the decoded char, so each
          // output depends on every earlier char of the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decodedStrings[index] = result
      return result
    }
  }

  private fun hasFollowers(): Boolean {
    return UserManager.getInstance(project).followers.isNotEmpty()
  }

  init {
    val connection = project.messageBus.connect()
    // Construction throws if the project has no local client session.
    val session = ClientSessionsManager.getProjectSession(project, ClientId.localId)!!
    connection.subscribe(ToolWindowManagerListener.TOPIC, object : ToolWindowManagerListener {
      override fun toolWindowShown(toolWindow: ToolWindow) {
        // Windows opened later get a banner only while someone follows; the follower handler
        // covers windows that are already open.
        if (!hasFollowers()) return
        val mode = BackendToolWindowModeProvider.getBackendToolWindowMode(toolWindow.id, session)
        if (mode.isUnsupported) {
          addNotification(toolWindow)
        }
      }
    })

    // This is captured and mutated by the handler, so repeated follower updates rescan the windows
    // only on the transition between none and some.
    var notificationShown = false
    UserManager.getInstance(project).followers.advise(project.lifetime) {
      if (hasFollowers()) {
        if (!notificationShown) {
          notificationShown = true
          val toolWindowManager = ToolWindowManager.getInstance(project)
          for (id in toolWindowManager.toolWindowIds) {
            val toolWindow = toolWindowManager.getToolWindow(id) ?: continue
            val mode = BackendToolWindowModeProvider.getBackendToolWindowMode(id, session)
            if (mode.isUnsupported) {
              addNotification(toolWindow)
            }
          }
        }
      } else {
        if (notificationShown) {
          notificationShown = false
          val toolWindowManager = ToolWindowManager.getInstance(project)
          for (id in toolWindowManager.toolWindowIds) {
            val toolWindow = toolWindowManager.getToolWindow(id) ?: continue
            removeNotification(toolWindow)
          }
        }
      }
    }
    // Clears only the dismissal marker and leaves any banners in place, so a later session can
    // show banners again.
    UserManager.getInstance(project).sessionEnabled.whenFalse(project.lifetime) {
      val toolWindowManager = ToolWindowManager.getInstance(project)
      for (id in toolWindowManager.toolWindowIds) {
        val toolWindow = toolWindowManager.getToolWindow(id) ?: continue
        // Same guard as addNotification: windows whose content was never created carry no marker.
        if (toolWindow.contentManagerIfCreated == null) continue
        val internalDecorator = (toolWindow as? ToolWindowEx)?.decorator as? InternalDecoratorImpl ?: continue
        ClientProperty.remove(internalDecorator, KEY)
      }
    }
  }

  private fun addNotification(toolWindow: ToolWindow) {
    // Skipped windows get no banner until a later show event or follower change.
    if (toolWindow.contentManagerIfCreated == null) return
    val internalDecorator = ((toolWindow as? ToolWindowEx)?.decorator as? InternalDecoratorImpl)
    if (internalDecorator == null) return
    if (ClientProperty.get(internalDecorator, KEY) != true) {
      // An existing header component is never replaced.
      if (internalDecorator.headerComponent == null) {
        val notification = MyNotification().apply {
          text = CodeWithMeBackendBundle.message(decodeString(-1713215970 - 58163, 1713215970 + 49101, 113226509564566L.toInt()))
          toolTipText = CodeWithMeBackendBundle.message(decodeString(-1713215970 - 58164, 1713215970 + 53559, 113226509564566L.toInt()))
          setCloseAction {
            // Acts only if this banner type still owns the header, and sets KEY before clearing it
            // so later events don't re-add it.
            if (internalDecorator.headerComponent !is MyNotification) return@setCloseAction
            ClientProperty.put(internalDecorator, KEY, true)
            internalDecorator.headerComponent = null
          }
        }
        internalDecorator.headerComponent = notification
      }
    }
  }

  private fun removeNotification(toolWindow: ToolWindow) {
    if (toolWindow.contentManagerIfCreated == null) return
    val internalDecorator = ((toolWindow as? ToolWindowEx)?.decorator as? InternalDecoratorImpl)
    if (internalDecorator == null) return
    // Clears only a header this class placed.
    if (internalDecorator.headerComponent is MyNotification) {
      internalDecorator.headerComponent = null
    }
  }

  /**
   * The dedicated subclass is what the is checks use to tell this banner from other header
   * components.
   */
  private class MyNotification : EditorNotificationPanel(JBUI.CurrentTheme.Validator.warningBackgroundColor())
}
