/*
 * Shared logger, reached from Java through the ConnectionLog class and named after
 * QueuedByteChannel.
 */
@file:JvmName("ConnectionLog")

package com.intellij.platform.split.connection.channel

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger

val LOG: Logger = logger<QueuedByteChannel<*>>()
