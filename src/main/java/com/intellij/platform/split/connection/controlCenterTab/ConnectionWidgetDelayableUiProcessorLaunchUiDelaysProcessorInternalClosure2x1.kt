/*
 * Repeatedly stalls the event dispatch thread for the given duration, then waits one second, until
 * the calling coroutine is cancelled; a null duration does nothing.
 */
package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.application.EDT
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

internal class ConnectionWidgetDelayableUiProcessorLaunchUiDelaysProcessorInternalClosure2x1 : suspend (Duration?) -> Unit {
  override suspend fun invoke(uiDelay: Duration?) {
    if (uiDelay == null) return
    val uiDelayMillis = uiDelay.toLong(DurationUnit.MILLISECONDS)
    // The sleep step is capped at 100 ms, so a 250 ms delay sleeps in 100 ms steps and checks
    // cancellation between them.
    val sleepWidgetUpdaterDelay = if (uiDelayMillis < 100) uiDelay.toLong(DurationUnit.MILLISECONDS) else 100L
    while (true) {
      coroutineScope {
        val innerScope = this
        withContext(Dispatchers.EDT) {
          // keeps the UI thread busy until the delay has passed
          val initialTime = System.nanoTime()
          while (System.nanoTime() < initialTime + uiDelay.inWholeNanoseconds) {
            // lets cancellation of the enclosing scope stop the busy loop
            innerScope.ensureActive()
            Thread.sleep(sleepWidgetUpdaterDelay)
          }
        }
      }
      // Gives the event thread one free second between stalls; cancellation here also ends the
      // endless loop.
      delay(1.seconds)
    }
  }
}
