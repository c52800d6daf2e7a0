/*
 * Opens a connection for one session: invoke creates a debug value for the session id, then hands
 * it with the title to the gateway's connect.
 */
package com.jetbrains.thinclient.gateway

import kotlinx.coroutines.CoroutineScope

internal class ConnectTask(private val gateway: GatewayConnector, private val sessionId: Int, private val title: String) {
    suspend fun invoke(scope: CoroutineScope) {
        val debug = gateway.createDebug(sessionId)
        // The trailing lambda goes through runCallback, so onSession receives this task's session
        // id.
        gateway.connect(debug, title) {
            runCallback(gateway, sessionId)
        }
    }

    companion object {
        // Invoked once the connection for the session is set up
        private fun runCallback(gateway: GatewayConnector, sessionId: Int) {
            gateway.onSession(sessionId)
        }
    }
}
