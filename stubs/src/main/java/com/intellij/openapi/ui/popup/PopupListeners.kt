// Stand-in for the host platform's popup listeners and the application topic of shown balloons.
package com.intellij.openapi.ui.popup

import com.intellij.util.messages.Topic

/** The closing or showing of a balloon or popup. */
class LightweightWindowEvent @JvmOverloads constructor(val source: Any, val isOk: Boolean = false) {
  val balloon: Balloon? get() = source as? Balloon
  val asPopup: JBPopup? get() = source as? JBPopup
}

interface JBPopupListener {
  fun beforeShown(event: LightweightWindowEvent) {}
  fun onClosed(event: LightweightWindowEvent) {}
}

interface BalloonListener {
  fun balloonShown(balloon: Balloon)

  companion object {
    @JvmField val TOPIC = Topic(BalloonListener::class.java)
  }
}
