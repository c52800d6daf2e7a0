package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.platform.split.connection.controlCenterTab.state.ConnectionConfigDurationStateProperty
import kotlin.time.Duration

/**
 * Transport delay is half of the given duration.
 */
fun Duration.toTransportDelay() = this / 2
fun ConnectionConfigDurationStateProperty.toTransportDelay() = this.toKotlinDuration().toTransportDelay()
