package com.jetbrains.rdserver.portForwarding.internal

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState

/**
 * Finds the ports that already use a port number on one side. A direct port forwards its target
 * port on the backend to a server socket on the frontend; a reversed port the other way round.
 */
object ForwardedPortsFilter {
  private val ForwardedPort.serverSocketPort: Int? get() = (state as? ServerSocketPortState.Assigned)?.port

  fun filterBackendForwardedPorts(ports: List<ForwardedPort>, port: Int): List<ForwardedPort> = ports.filter {
    when {
      it.configuration.isExposedPort -> false
      it.configuration.isPerClientReversedForwardedPort -> it.serverSocketPort == port
      else -> it.targetPortNumber == port
    }
  }

  fun filterFrontendForwardedPorts(ports: List<ForwardedPort>, port: Int): List<ForwardedPort> = ports.filter {
    when {
      it.configuration.isExposedPort -> false
      it.configuration.isPerClientReversedForwardedPort -> it.targetPortNumber == port
      else -> it.serverSocketPort == port
    }
  }

  private fun ForwardedPort.direction(): PortDirectionType =
    if (configuration.isPerClientReversedForwardedPort) PortDirectionType.REVERSED else PortDirectionType.DIRECT

  /** The forwarded (not exposed) ports of one direction whose target is the port number. */
  fun filterForwardedPortsByTargetPortNumber(ports: List<ForwardedPort>, direction: PortDirectionType, port: Int): List<ForwardedPort> =
    ports.filter { !it.configuration.isExposedPort && it.direction() == direction && it.targetPortNumber == port }

  /** The forwarded (not exposed) ports of one direction whose server socket on the other side is the port number. */
  fun filterForwardedPortsByCounterpartPortNumber(ports: List<ForwardedPort>, direction: PortDirectionType, port: Int): List<ForwardedPort> =
    ports.filter { !it.configuration.isExposedPort && it.direction() == direction && it.counterpartPortNumber == port }
}
