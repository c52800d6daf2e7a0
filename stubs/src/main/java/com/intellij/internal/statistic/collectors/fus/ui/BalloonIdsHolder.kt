// Stand-in for the host platform's list of notification display ids that usage statistics may record.
package com.intellij.internal.statistic.collectors.fus.ui

interface BalloonIdsHolder {
  fun getBalloonIds(): List<String>
}
