/*
 * Suspendable action bound to one reverse forwarded port when it is constructed; each run hands
 * that same port to the persistent manager singleton for saving, subject to the guard-token check.
 */
package com.jetbrains.rdserver.portForwarding.persist

import kotlinx.coroutines.CoroutineScope

internal class PerProjectReversePortForwardingPersistentComponentPersistPortInternalClosure2(
    private val portInfo: ReverseForwardedPortInfo
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing is saved while no guard token is present.
        PerProjectPortForwardingPersistentComponentBase.guardToken() ?: return
        PortForwardingPersistentManager.getInstance().saveReversePort(portInfo)
    }
}
