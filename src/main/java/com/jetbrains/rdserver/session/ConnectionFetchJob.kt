/*
 * Wraps a stored connection so one suspending call connects it, then fetches from it.
 */
package com.jetbrains.rdserver.session

import com.intellij.platform.split.connection.core.model.session.Connection

internal class ConnectionFetchJob(
    private val source: Connection,
) {
    suspend fun run() = source.connect().fetch()
}
