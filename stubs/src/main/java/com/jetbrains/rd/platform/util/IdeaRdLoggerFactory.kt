// Stand-in for the host rd layer's logger factory: rd loggers that write through the platform's Logger.
package com.jetbrains.rd.platform.util

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.util.ILoggerFactory

object IdeaRdLoggerFactory : ILoggerFactory {
  override fun getLogger(category: String): Logger = Logger.getInstance(category)
}
