// Stand-in for the host platform's usage statistics of toolbar clicks: keeps the recorded clicks in memory.
package com.intellij.internal.statistic.collectors.fus.ui.persistence

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DataContext
import java.awt.event.InputEvent
import java.util.concurrent.CopyOnWriteArrayList

object ToolbarClicksCollector {
  /** The recorded clicks: the action and the place. */
  @JvmField val clicks: MutableList<Pair<AnAction, String>> = CopyOnWriteArrayList()

  @JvmStatic fun record(action: AnAction, place: String, event: InputEvent?, context: DataContext) {
    clicks.add(action to place)
  }
}
