// Stand-in for the host platform's progress reporting: a reporter that records the fraction done.
package com.intellij.platform.util.progress

import kotlinx.coroutines.CoroutineScope

class ProgressReporter(val size: Int) {
  @Volatile
  var done: Int = 0
    private set

  /** Runs one step of [workSize] units and counts it as done. */
  suspend fun <T> sizedStep(workSize: Int, action: suspend () -> T): T = action().also { done += workSize }
}

@Suppress("UnusedReceiverParameter")
suspend fun <T> CoroutineScope.reportProgress(size: Int = 100, action: suspend (ProgressReporter) -> T): T = action(ProgressReporter(size))
