// Stand-in for the host platform's logger helpers: lazy trace messages.
package com.intellij.openapi.diagnostic

inline fun Logger.trace(message: () -> String?) {
  if (isTraceEnabled) trace(message())
}

