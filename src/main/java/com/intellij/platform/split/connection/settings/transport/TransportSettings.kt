package com.intellij.platform.split.connection.settings.transport

import com.intellij.platform.split.connection.controlCenterTab.state.ConnectionConfigDurationStateProperty
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

/** The transport's tunable timings, each kept with the unit it was given in. */
class TransportSettings private constructor() {
  @Volatile private var connectionIdleTimeout = 60.seconds
  @Volatile private var pingsInterval = 5.seconds
  @Volatile private var transportLifetimeTerminationDelay = 10.seconds

  fun connectionIdleTimeout() = connectionIdleTimeout.toStateProperty()
  fun setConnectionIdleTimeout(value: Duration) { connectionIdleTimeout = value }

  fun pingsInterval() = pingsInterval.toStateProperty()
  fun setPingsInterval(value: Duration) { pingsInterval = value }

  fun transportLifetimeTerminationDelay() = transportLifetimeTerminationDelay.toStateProperty()
  fun setTransportLifetimeTerminationDelay(value: Duration) { transportLifetimeTerminationDelay = value }

  private fun Duration.toStateProperty() = ConnectionConfigDurationStateProperty(inWholeMilliseconds, DurationUnit.MILLISECONDS)

  companion object {
    val instance = TransportSettings()
  }
}
