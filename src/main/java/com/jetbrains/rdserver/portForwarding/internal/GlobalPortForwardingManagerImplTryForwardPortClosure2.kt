/*
 * Acts as a suspendable function that forwards one port globally over TCP. It builds a forwarding
 * configuration from the port type, creates a fresh presentation, applies the caller's init block
 * to it, and passes the port number, configuration, presentation and labels to the manager's
 * createDirectPort, whose result it returns.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortType
import com.jetbrains.rdserver.portForwarding.internal.configuration.GlobalTcpForwardingConfigurationImpl
import kotlinx.coroutines.CoroutineScope

internal class GlobalPortForwardingManagerImplTryForwardPortClosure2(
  private val portType: PortType,
  private val init: PortPresentation.() -> Unit,
  private val manager: GlobalPortForwardingManagerImpl,
  private val portNumber: Int,
  private val labels: Set<String>) : suspend (CoroutineScope) -> PortForwardingResult {
  override suspend fun invoke(scope: CoroutineScope): PortForwardingResult {
    val forwarding = GlobalTcpForwardingConfigurationImpl(portType)
    val presentation = PortPresentationImpl()
    // The init block runs before createDirectPort, so the manager receives an already configured
    // presentation.
    presentation.init()
    return manager.createDirectPort(portNumber, forwarding, presentation, labels)
  }
}
