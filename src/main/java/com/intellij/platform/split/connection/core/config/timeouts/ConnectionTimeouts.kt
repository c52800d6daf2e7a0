package com.intellij.platform.split.connection.core.config.timeouts

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** Timeouts of the transport; each is read where it is used, so a changed value applies at once. */
object ConnectionTimeouts {
  class Timeout internal constructor(@Volatile var current: Duration) {
    fun get(): Duration = current
    fun value(): Duration = current
    val value: Duration get() = current
  }

  private val termination = Timeout(5.seconds)
  private val creation = Timeout(30.seconds)
  private val attach = Timeout(10.seconds)

  val terminationTimeout: Timeout get() = termination

  fun terminationTimeout(): Timeout = termination
  fun creationTimeout(): Timeout = creation
  fun attachTimeout(): Timeout = attach
}
