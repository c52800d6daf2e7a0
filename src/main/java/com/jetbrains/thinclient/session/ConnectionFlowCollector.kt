/*
 * Suspends while the ConnectionManager observes the given StateFlow of ConnectionInfo; all
 * collecting is left to the manager.
 */
package com.jetbrains.thinclient.session

import kotlinx.coroutines.flow.StateFlow

internal class ConnectionFlowCollector(
    private val connector: ConnectionManager,
    private val flow: StateFlow<ConnectionInfo>) {
    suspend fun invokeSuspend() {
        this.connector.observeConnectionInfo(flow)
    }
}
