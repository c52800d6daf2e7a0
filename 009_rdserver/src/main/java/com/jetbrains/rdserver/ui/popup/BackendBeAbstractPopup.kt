package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.client.ClientAppSession
import java.awt.Window
import java.util.concurrent.ConcurrentHashMap

/** A host popup that a client shows as its own; its window is known to the client by an id. */
class BackendBeAbstractPopup {
  companion object {
    /** The obfuscator's guard holder: popups are converted while it holds no tag. */
    @Volatile
    private var tag: Any? = null

    private val popupWindows = ConcurrentHashMap<Pair<ClientAppSession, Int>, Window>()

    @JvmStatic
    fun getTag(): Any? = tag

    @JvmStatic
    fun getPopupWindow(id: Int, session: ClientAppSession): Window? = popupWindows[session to id]

    internal fun registerPopupWindow(id: Int, session: ClientAppSession, window: Window) {
      popupWindows[session to id] = window
    }

    internal fun removePopupWindow(id: Int, session: ClientAppSession) {
      popupWindows.remove(session to id)
    }
  }
}
