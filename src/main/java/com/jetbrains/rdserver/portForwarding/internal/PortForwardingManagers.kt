package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientAppSession
import com.intellij.util.application
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortAttributes
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpForwardingConfigurationImpl
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpReversedForwardingConfigurationImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The host ports that the IDE forwards to every client. */
class GlobalPortForwardingManagerImpl : PortForwardingManagerImpl() {
  suspend fun tryForwardPort(portNumber: Int, portType: PortType, labels: Set<String> = setOf(), init: PortPresentation.() -> Unit = {}): PortForwardingResult =
    withContext(Dispatchers.EDT) { GlobalPortForwardingManagerImplTryForwardPortClosure2(portType, init, this@GlobalPortForwardingManagerImpl, portNumber, labels)(this) }

  companion object {
    fun getInstance(): GlobalPortForwardingManagerImpl = application.getService(GlobalPortForwardingManagerImpl::class.java)
  }
}

/** The ports of one client: host ports forwarded to it and its ports forwarded back to the host. */
class PerClientPortForwardingManagerImpl(val session: ClientAppSession) : PortForwardingManagerImpl() {
  init {
    // the platform's view of the client's ports, which its listeners (the ports tab) follow
    val platformView = PerClientPortForwardingManager.getInstance(session)
    forwardedPorts.added.advise(serviceLifetime) { (_, port) -> platformView.addPort(port) }
    forwardedPorts.removed.advise(serviceLifetime) { (_, port) -> platformView.removePort(port) }
  }

  internal fun definePerClientConfiguration(directionType: PortDirectionType, portType: PortType, attributes: ServerSocketPortAttributes): PortConfiguration =
    when (directionType) {
      PortDirectionType.DIRECT -> PerClientTcpForwardingConfigurationImpl(portType, attributes)
      PortDirectionType.REVERSED -> PerClientTcpReversedForwardingConfigurationImpl(portType, attributes)
    }

  suspend fun tryForwardPort(
    portNumber: Int,
    directionType: PortDirectionType,
    portType: PortType,
    attributes: ServerSocketPortAttributes,
    labels: Set<String> = setOf(),
    init: PortPresentation.() -> Unit = {},
  ): PortForwardingResult = withContext(Dispatchers.EDT) {
    PerClientPortForwardingManagerImplTryForwardPortClosure2(this@PerClientPortForwardingManagerImpl, directionType, portType, attributes, init, portNumber, labels)(this)
  }

  companion object {
    fun getInstance(session: ClientAppSession): PerClientPortForwardingManagerImpl =
      session.getService(PerClientPortForwardingManagerImpl::class.java) ?: error("${session.clientId} holds no port forwarding")
  }
}
