// Stand-in for the host platform's statistics input event: the input event an action came from.
package com.intellij.internal.statistic.eventLog.events

import java.awt.event.InputEvent

class FusInputEvent(val inputEvent: InputEvent?, val place: String?) {
  companion object {
    @JvmStatic fun from(event: java.awt.AWTEvent?): FusInputEvent? = (event as? InputEvent)?.let { FusInputEvent(it, null) }
  }
}
