package com.jetbrains.thinclient.session.settings

import java.util.concurrent.atomic.AtomicLong

/** How long the reconnect loop waits after a failed attempt before the next one, in milliseconds. */
object ReconnectTimeouts {
  private val retryDelay = AtomicLong(3000)

  fun retryDelay(): AtomicLong = retryDelay
}
