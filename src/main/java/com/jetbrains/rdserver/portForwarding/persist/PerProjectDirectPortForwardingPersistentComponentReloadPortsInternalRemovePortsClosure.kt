/*
 * Suspend callback that removes each forwarded port passed to it from the persistent manager's
 * direct ports.
 */
package com.jetbrains.rdserver.portForwarding.persist

internal class PerProjectDirectPortForwardingPersistentComponentReloadPortsInternalRemovePortsClosure : suspend (ForwardedPortInfo) -> Unit {
  override suspend fun invoke(info: ForwardedPortInfo) {
    PortForwardingPersistentManager.getInstance().removeDirectPort(info)
  }
}
