// Stand-in for the host platform's stack-trace analysis: the filters that find code locations in a stack trace.
package com.intellij.unscramble

import com.intellij.execution.filters.Filter
import com.intellij.openapi.extensions.ExtensionPointName

object AnalyzeStacktraceUtil {
  @JvmField val EP_NAME = ExtensionPointName<Filter>("com.intellij.analyzeStacktraceFilter")
}
