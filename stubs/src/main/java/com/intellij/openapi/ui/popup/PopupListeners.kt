// Stand-in for the host platform's popup listeners and the application topic of shown balloons.
package com.intellij.openapi.ui.popup

import com.intellij.util.messages.Topic

class LightweightWindowEvent @JvmOverloads constructor(val balloon: Balloon, val isOk: Boolean = false)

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
