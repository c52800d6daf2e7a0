/*
 * Subclass of Error carrying an optional message and an optional cause.
 */
package com.intellij.platform.split.connection.network.turn

internal class TurnError(message: String?, cause: Throwable? = null) : Error(message, cause)
