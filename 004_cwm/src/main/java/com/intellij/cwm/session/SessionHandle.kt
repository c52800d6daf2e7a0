package com.intellij.cwm.session

import com.intellij.cwm.backend.stats.StatsReporter

/** A session the lobby opened for the host: what reports its statistics to the session server. */
class SessionHandle(private val statsReporter: StatsReporter?) {
  fun statsReporter(): StatsReporter? = statsReporter
}
