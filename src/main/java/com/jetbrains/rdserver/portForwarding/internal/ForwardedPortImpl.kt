package com.jetbrains.rdserver.portForwarding.internal

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState

/** A forwarded port as the managers keep it: valid until it is removed. */
class ForwardedPortImpl private constructor(
  override val targetPortNumber: Int,
  val labels: Set<String>,
  override val configuration: PortConfiguration,
  override val presentation: PortPresentation,
) : ForwardedPort {
  @Volatile
  var valid: Boolean = true

  @Volatile
  override var state: ServerSocketPortState = ServerSocketPortState.NotAssigned

  companion object {
    fun create(portNumber: Int, labels: Set<String>, configuration: PortConfiguration, presentation: PortPresentation): ForwardedPortImpl =
      ForwardedPortImpl(portNumber, labels, configuration, presentation)
  }
}

class PortPresentationImpl : PortPresentation()
