// Stand-in for the host platform's logger helpers: a logger for the calling file, and a block whose
// failure is logged instead of thrown.
package com.intellij.openapi.diagnostic

fun fileLogger(): Logger = Logger.getInstance(Throwable().stackTrace.getOrNull(1)?.className ?: "#file")

inline fun <T> Logger.runAndLogException(block: () -> T): T? =
  try {
    block()
  }
  catch (e: com.intellij.openapi.progress.ProcessCanceledException) {
    throw e
  }
  catch (e: Throwable) {
    error(e)
    null
  }
