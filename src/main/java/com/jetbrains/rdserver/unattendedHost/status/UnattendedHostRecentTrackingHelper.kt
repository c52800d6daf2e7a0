package com.jetbrains.rdserver.unattendedHost.status

import com.intellij.util.application
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.time.Instant
import kotlin.time.Duration.Companion.minutes

/** Renews the host's "recently active" status for as long as the application runs. */
object UnattendedHostRecentTrackingHelper {
  @Volatile
  var lastRenewal: Instant? = null
    private set

  private var renewal: Job? = null

  @Synchronized
  fun startCommonStatusRenewal() {
    if (renewal != null) return
    renewal = application.coroutineScope.launch {
      while (isActive) {
        lastRenewal = Instant.now()
        delay(1.minutes)
      }
    }
  }
}
