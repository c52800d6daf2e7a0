/*
 * Starts a thin-client session from a stream of connection info, records the host fingerprint,
 * then hands the session content to the host launcher.
 */
package com.jetbrains.thinclient.K.connection

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.session.ConnectionInfo
import com.jetbrains.thinclient.session.HostSessionLauncher
import com.jetbrains.thinclient.session.SessionRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

internal suspend fun stateFlowCollector(lifetime: Lifetime, flow: StateFlow<ConnectionInfo>, connection: ThinClientConnector, scope: CoroutineScope) {
    // Lifetime, scope and connection flow go to the session runner, whose services supply host
    // info here and the session content below.
    val services = SessionRunner.start(lifetime, scope, flow)
    // Must come before the launcher call, which does not return, or the fingerprint would never be
    // written.
    connection.writeFingerprint(services.hostInfo().fingerprint())
    // Never returns: the launcher keeps running the session.
    HostSessionLauncher.instance.connect(services.hostInfo()) { sessionContent(services) }
}
