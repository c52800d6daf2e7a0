/*
 * Suspend callback that saves each forwarded port passed to it as a direct port through the
 * persistent manager.
 */
package com.jetbrains.rdserver.portForwarding.persist

internal class PerProjectDirectPortForwardingPersistentComponentReloadPortsInternalAddPortsClosure : suspend (ForwardedPortInfo) -> Unit {
  override suspend fun invoke(info: ForwardedPortInfo) {
    PortForwardingPersistentManager.getInstance().saveDirectPort(info)
  }
}
