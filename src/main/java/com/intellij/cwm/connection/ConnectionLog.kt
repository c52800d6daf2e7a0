/*
 * Shared connection logger, created with the CwmFlags class as its category.
 */
package com.intellij.cwm.connection

import com.intellij.openapi.diagnostic.Logger

val LOG: Logger = Logger.getInstance(CwmFlags::class.java)
