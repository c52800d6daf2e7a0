/*
 * Stateless suspendable callback that removes whatever reverse forwarded port it receives from the
 * persistent manager singleton, so one instance can serve any number of ports.
 */
package com.jetbrains.rdserver.portForwarding.persist

internal class PerProjectReversePortForwardingPersistentComponentReloadPortsInternalRemovePortsClosure :
    suspend (ReverseForwardedPortInfo) -> Unit {
    override suspend fun invoke(info: ReverseForwardedPortInfo) {
        // Nothing is removed while no guard token is present.
        PerProjectPortForwardingPersistentComponentBase.guardToken() ?: return
        PortForwardingPersistentManager.getInstance().removeReversePort(info)
    }
}
