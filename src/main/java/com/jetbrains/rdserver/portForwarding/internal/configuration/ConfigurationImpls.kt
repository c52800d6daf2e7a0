package com.jetbrains.rdserver.portForwarding.internal.configuration

import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortAttributes

class GlobalTcpForwardingConfigurationImpl(override val type: PortType) : PortConfiguration.GlobalTcpForwarding(null)

class PerClientTcpForwardingConfigurationImpl(override val type: PortType, val attributes: ServerSocketPortAttributes) :
  PortConfiguration.PerClientTcpForwarding(attributes.preferredPortNumber)

class PerClientTcpReversedForwardingConfigurationImpl(override val type: PortType, val attributes: ServerSocketPortAttributes) :
  PortConfiguration.PerClientTcpReversedForwarding(attributes.preferredPortNumber)
