/*
 * Shared IntelliJ logger, keyed to the empty Log object's class.
 */
package com.jetbrains.thinclient.K.logging

import com.intellij.openapi.diagnostic.Logger

val logger: Logger = Logger.getInstance(Log::class.java)
object Log
