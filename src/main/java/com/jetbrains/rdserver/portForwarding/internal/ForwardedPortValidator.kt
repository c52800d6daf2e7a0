/*
 * Checks whether a requested forwarded port can be added next to the existing ones. It returns
 * null when the port is acceptable, or a PortForwardingResult describing why it is rejected.
 * validatePort picks a check by configuration kind: global and per-client direct ports, and
 * per-client reversed ports, go through range, duplicate and cycle checks, while exposed ports
 * only get the range check. Cycle detection looks for a direct port and a reversed port whose
 * target and counterpart numbers mirror each other. The object holds no state besides its logger.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration

internal object ForwardedPortValidator {

  private val logger = Logger.getInstance(ForwardedPortValidator::class.java)

  /**
   * A configuration outside the four handled kinds throws IllegalStateException instead of
   * returning a result.
   */
  fun validatePort(ports: List<ForwardedPort>, port: ForwardedPort): PortForwardingResult? {
    val result = when {
      isGlobalForwardedPort(port.configuration) || isPerClientDirectForwardedPort(port.configuration) -> validateDirectPort(ports, port)
      isPerClientReversedForwardedPort(port.configuration) -> validateReversePort(ports, port)
      isExposedPort(port.configuration) -> validateExposedPort(port)
      else -> throw IllegalStateException("Unexpected port configuration type: ${port.configuration::class.simpleName}")
    }
    // The debug message with the result is only built when debug logging is enabled.
    if (logger.isDebugEnabled) {
      logger.debug("--validatePort: $result", null)
    }

    return result
  }

  /**
   * Returns null for a number inside PortForwardingConfiguration.validPortsRange, otherwise
   * PortOutOfValidRange carrying both the number and the range.
   */
  fun validatePortInRange(portNumber: Int): PortForwardingResult? {
    val validRange = PortForwardingConfiguration.validPortsRange

    return when (portNumber in validRange) {
      true -> null
      else -> PortForwardingResult.PortOutOfValidRange(portNumber, PortForwardingConfiguration.validPortsRange)
    }
  }

  private fun validateDirectPort(ports: List<ForwardedPort>, forwardedPort: ForwardedPort): PortForwardingResult? {
    val port = forwardedPort.targetPortNumber

    // The only caller, validatePort, already routes by kind, so this throw fires only if that
    // routing changes.
    if (!isGlobalForwardedPort(forwardedPort.configuration) && !isPerClientDirectForwardedPort(forwardedPort.configuration)) {
      throw IllegalArgumentException("It is not a global or per client direct forwardedPort: ${forwardedPort.configuration.javaClass.simpleName}")
    }

    // The range check runs first, so a port that is both out of range and already forwarded
    // reports PortOutOfValidRange.
    validatePortInRange(port)?.let {
      return it
    }

    // Any existing backend-side forward with the same number rejects the request before the cycle
    // check runs.
    val portOnBackend = ForwardedPortsFilter.filterBackendForwardedPorts(ports, port)
    if (portOnBackend.isNotEmpty()) {
      return PortForwardingResult.PortAlreadyForwarded(port)
    }

    if (isBackendCyclicForwarding(ports, port)) {
      return PortForwardingResult.CyclicForwardingError(port)
    }

    return null
  }

  private fun validateReversePort(ports: List<ForwardedPort>, forwardedPort: ForwardedPort): PortForwardingResult? {
    val port = forwardedPort.targetPortNumber

    if (!isPerClientReversedForwardedPort(forwardedPort.configuration)) {
      throw IllegalArgumentException("It is not a reversed forwarded port: ${forwardedPort.configuration.javaClass.simpleName}")
    }

    validatePortInRange(port)?.let {
      return it
    }

    // Duplicates are looked for on the frontend side here, the mirror of the backend lookup for
    // direct ports.
    val portOnFrontend = ForwardedPortsFilter.filterFrontendForwardedPorts(ports, port)
    if (portOnFrontend.isNotEmpty()) {
      return PortForwardingResult.PortAlreadyForwarded(port)
    }

    if (isFrontendCyclicForwarding(ports, port)) {
      return PortForwardingResult.CyclicForwardingError(port)
    }

    return null
  }

  private fun validateExposedPort(forwardedPort: ForwardedPort): PortForwardingResult? {
    if (!isExposedPort(forwardedPort.configuration)) {
      throw IllegalArgumentException("It is not an exposed port: ${forwardedPort.configuration::class.simpleName}")
    }

    return validatePortInRange(forwardedPort.targetPortNumber)
  }

  private fun isCyclicForwarding(ports: List<ForwardedPort>, portNumber: Int): Boolean {
    return isBackendCyclicForwarding(ports, portNumber) || isFrontendCyclicForwarding(ports, portNumber)
  }

  /**
   * Needs both a direct port targeting portNumber and a reversed port whose counterpart is
   * portNumber; if either list is empty, there is no cycle. For example, a direct port with target
   * 8080 and counterpart 3000, plus a reversed port with target 3000 and counterpart 8080, form a
   * loop.
   */
  private fun isBackendCyclicForwarding(ports: List<ForwardedPort>, portNumber: Int): Boolean {
    val directPortsSet: List<ForwardedPort> = ForwardedPortsFilter.filterForwardedPortsByTargetPortNumber(ports, PortDirectionType.DIRECT, portNumber)
    if (directPortsSet.isEmpty()) {
      return false
    }

    val reversePortSet: List<ForwardedPort> = ForwardedPortsFilter.filterForwardedPortsByCounterpartPortNumber(ports, PortDirectionType.REVERSED, portNumber)
    if (reversePortSet.isEmpty()) {
      return false
    }

    // This can be any direct port at frontend which is reversed by a port at backend (cyclic forwarding)
    val cyclicFwdPorts = directPortsSet.any { directPort -> reversePortSet.any { isPortsCauseCyclicForwarding(directPort, it) } }
    return cyclicFwdPorts
  }

  /**
   * This is the mirror of the backend check: it pairs direct ports whose counterpart is portNumber
   * with reversed ports targeting portNumber.
   */
  private fun isFrontendCyclicForwarding(ports: List<ForwardedPort>, portNumber: Int): Boolean {
    val directPortsSet: List<ForwardedPort> = ForwardedPortsFilter.filterForwardedPortsByCounterpartPortNumber(ports, PortDirectionType.DIRECT, portNumber)
    if (directPortsSet.isEmpty()) {
      return false
    }

    val reversePortsSet: List<ForwardedPort> = ForwardedPortsFilter.filterForwardedPortsByTargetPortNumber(ports, PortDirectionType.REVERSED, portNumber)
    if (reversePortsSet.isEmpty()) {
      return false
    }

    val cyclicFwdPorts = directPortsSet.any { directPort -> reversePortsSet.any { isPortsCauseCyclicForwarding(directPort, it) } }
    return cyclicFwdPorts
  }

  /**
   * A pair is cyclic only when each port's target equals the other's counterpart, so traffic
   * forwarded one way comes straight back the other.
   */
  private fun isPortsCauseCyclicForwarding(directPort: ForwardedPort, reversePort: ForwardedPort): Boolean {
    val portsPairCauseCyclicForwarding = directPort.targetPortNumber == reversePort.counterpartPortNumber &&
                                         directPort.counterpartPortNumber == reversePort.targetPortNumber

    return portsPairCauseCyclicForwarding
  }
}
