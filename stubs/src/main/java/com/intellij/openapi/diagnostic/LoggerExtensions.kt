// Stand-in for the host platform's logger helpers: lazy trace messages and logging a failed result.
package com.intellij.openapi.diagnostic

inline fun Logger.trace(message: () -> String) {
  if (isTraceEnabled) trace(message())
}

fun <T> Result<T>.getOrLogException(logger: Logger): T? = onFailure { logger.error(it) }.getOrNull()
