package com.jetbrains.rdserver.portForwarding.persist

internal class PerProjectReversePortForwardingPersistentComponentReloadPortsInternalAddPortsClosure :
    suspend (ReverseForwardedPortInfo) -> Unit {
    override suspend fun invoke(info: ReverseForwardedPortInfo) {
        // Nothing is saved while no guard token is present.
        PerProjectPortForwardingPersistentComponentBase.guardToken() ?: return
        PortForwardingPersistentManager.getInstance().saveReversePort(info)
    }
}
