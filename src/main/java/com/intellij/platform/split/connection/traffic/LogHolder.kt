/*
 * Shared package logger, registered under the TrafficCounter class category.
 */
package com.intellij.platform.split.connection.traffic

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger

internal val LOG: Logger = logger<TrafficCounter>()
