package com.intellij.platform.split.connection.controlCenterTab.state

import com.intellij.openapi.components.BaseState
import com.intellij.platform.split.connection.settings.transport.TransportSettings
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ConnectionConfigDurationStateProperty(value: Long = 0, unit: DurationUnit = DurationUnit.MILLISECONDS) : BaseState() {
  var value: Long by property(value)
  var unit: DurationUnit by property(unit)

  fun toKotlinDuration(): Duration = value.toDuration(unit)
}

/** What the widget keeps between openings: the delays, the settings (by default as the transport has them) and which panels are expanded. */
class ConnectionConfigurationWidgetState : BaseState() {
  var delayPingDirect: ConnectionConfigDurationStateProperty by property(ConnectionConfigDurationStateProperty())
  var delayPingUi: ConnectionConfigDurationStateProperty by property(ConnectionConfigDurationStateProperty())
  var connectionIdleTimeout: ConnectionConfigDurationStateProperty by property(TransportSettings.instance.connectionIdleTimeout())
  var pingsInterval: ConnectionConfigDurationStateProperty by property(TransportSettings.instance.pingsInterval())
  var transportLifetimeTerminationDelay: ConnectionConfigDurationStateProperty by property(TransportSettings.instance.transportLifetimeTerminationDelay())
  var pingPanelExpanded: Boolean by property(true)
  var connectionStatePanelExpanded: Boolean by property(true)
  var connectionConfigPanelExpanded: Boolean by property(true)
}
