/*
 * Holds one forwarded port and, when run as a suspend block in a coroutine scope, saves it as a
 * direct port.
 */
package com.jetbrains.rdserver.portForwarding.persist

import kotlinx.coroutines.CoroutineScope

internal class PerProjectDirectPortForwardingPersistentComponentPersistPortInternalClosure2(
  private val portInfo: ForwardedPortInfo
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    PortForwardingPersistentManager.getInstance().saveDirectPort(portInfo)
  }
}
