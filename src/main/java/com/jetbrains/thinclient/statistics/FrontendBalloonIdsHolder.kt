/*
 * Supplies balloon ids for statistics by copying the value of each
 * FrontendNotificationsGroup.DisplayId entry, in entries order, into a new list on every call.
 */
package com.jetbrains.thinclient.statistics

import com.intellij.internal.statistic.collectors.fus.ui.BalloonIdsHolder
import com.jetbrains.thinclient.ui.FrontendNotificationsGroup

class FrontendBalloonIdsHolder : BalloonIdsHolder {
  override fun getBalloonIds(): List<String> {
    val ids = mutableListOf<String>()

    FrontendNotificationsGroup.DisplayId.entries.forEach { id ->
      ids.add(id.value)
    }

    return ids
  }
}
