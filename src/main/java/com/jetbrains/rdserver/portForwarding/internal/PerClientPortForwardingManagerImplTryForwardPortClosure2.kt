/*
 * Acts as a suspendable function that forwards one port per client. It first asks the manager for
 * a per-client configuration built from the direction, port type and server socket attributes. It
 * then applies the caller's init block to a fresh presentation and creates a direct or reversed
 * port depending on the direction.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortAttributes
import kotlinx.coroutines.CoroutineScope

internal class PerClientPortForwardingManagerImplTryForwardPortClosure2(
  private val manager: PerClientPortForwardingManagerImpl,
  private val directionType: PortDirectionType,
  private val portType: PortType,
  private val serverSocketPortAttributes: ServerSocketPortAttributes,
  private val init: PortPresentation.() -> Unit,
  private val portNumber: Int,
  private val labels: Set<String>) : suspend (CoroutineScope) -> PortForwardingResult {
  override suspend fun invoke(scope: CoroutineScope): PortForwardingResult {
    // The same direction value that chooses the configuration here also chooses the create call
    // below, so the two always agree.
    val forwarding = manager.definePerClientConfiguration(
      directionType,
      portType,
      serverSocketPortAttributes,
    )
    val presentation = PortPresentationImpl()
    presentation.init()
    // This when has no else branch, so as a returned expression it compiles only while DIRECT and
    // REVERSED cover every PortDirectionType value.
    return when (directionType) {
      PortDirectionType.DIRECT -> manager.createDirectPort(portNumber, forwarding, presentation, labels)
      PortDirectionType.REVERSED -> manager.createReversePort(portNumber, forwarding, presentation, labels)
    }
  }
}
