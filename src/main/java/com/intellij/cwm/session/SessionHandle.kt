package com.intellij.cwm.session

import com.intellij.cwm.backend.stats.StatsReporter
import com.jetbrains.codeWithMe.client.CwmSession

/** A session the lobby opened for the host: what reports its statistics to the session server, and the session itself. */
class SessionHandle(private val statsReporter: StatsReporter?, private val session: CwmSession? = null) {
  fun statsReporter(): StatsReporter? = statsReporter

  fun session(): CwmSession? = session
}
