// Stand-in for the rd protocol library's default error logger.
package com.jetbrains.rd.util

import com.intellij.openapi.diagnostic.Logger

object RdDefaultErrorLoggerHolder {
  @JvmStatic val defaultErrorLogger: Logger = Logger.getInstance("rd.errors")
}

fun Logger.error(message: String?, throwable: Throwable?) = if (throwable == null) error(message) else error(message, throwable)
