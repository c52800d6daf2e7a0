// Stand-in for the rd platform's conversions of a client's input events into AWT events on a window.
package com.jetbrains.rd.platform.codeWithMe.lux.util

import com.intellij.openapi.client.ClientId
import com.jetbrains.rd.ide.model.LxInputMethodEvent
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxMouseEventBase
import com.jetbrains.rd.ide.model.LxWindowEvent
import com.jetbrains.rd.ide.model.LxWindowRef
import java.awt.AWTEvent
import java.awt.Window
import java.awt.event.InputMethodEvent
import java.awt.event.KeyEvent
import java.awt.event.MouseEvent
import java.awt.event.WindowEvent
import java.awt.font.TextHitInfo
import java.text.AttributedString

@Suppress("UNUSED_PARAMETER")
fun LxKeyEvent.fromLx(clientId: ClientId, target: Window): AWTEvent? =
  KeyEvent(target, id, time, modifiers, keyCode, keyChar)

/** Coordinates are relative to the target; a reference event, when given, supplies the screen position. */
@Suppress("UNUSED_PARAMETER")
fun LxMouseEventBase.fromLx(clientId: ClientId, target: Window, popupTrigger: Boolean, refEvent: MouseEvent?): AWTEvent? {
  val screenX = refEvent?.xOnScreen ?: x
  val screenY = refEvent?.yOnScreen ?: y
  return MouseEvent(target, id, time, modifiers, x, y, screenX, screenY, clickCount, popupTrigger, button)
}

@Suppress("UNUSED_PARAMETER")
fun LxInputMethodEvent.fromLx(clientId: ClientId, target: Window): AWTEvent? =
  InputMethodEvent(target, id, time, AttributedString(text).iterator, committedCount, TextHitInfo.leading(text.length), null)

@Suppress("UNUSED_PARAMETER")
fun LxWindowEvent.fromLx(clientId: ClientId, target: Window, resolve: (LxWindowRef?) -> Window?): AWTEvent? =
  WindowEvent(target, id, resolve(opposite))
