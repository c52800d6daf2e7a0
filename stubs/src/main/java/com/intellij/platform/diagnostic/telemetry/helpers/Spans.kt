// Stand-in for the host platform's span helper: runs the operation inside a started span.
package com.intellij.platform.diagnostic.telemetry.helpers

import io.opentelemetry.api.trace.Span
import io.opentelemetry.api.trace.SpanBuilder

inline fun <T> SpanBuilder.useWithScopeBlocking(operation: (Span) -> T): T {
  val span = startSpan()
  try {
    return span.makeCurrent().use { operation(span) }
  }
  finally {
    span.end()
  }
}
