package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty

object ForwardPortUiDataFactory {
  fun createUiDataFromForwardedPort(lifetime: Lifetime, port: ForwardedPort): ForwardedPortUiData {
    val data = when (port.configuration) {
      is PortConfiguration.PerClientTcpReversedForwarding -> ReverseForwardedPortUiData(lifetime, port)
      is PortConfiguration.UrlExposure -> ExposedPortUiData(lifetime, port)
      else -> DirectForwardedPortUiData(lifetime, port)
    }
    data.reset()
    data.updateStateDependentData(port.state)
    return data
  }
}

/** A host port forwarded to the client: the target is the host port, the counterpart the client's. */
open class DirectForwardedPortUiData(lifetime: Lifetime, port: ForwardedPort? = null) : ForwardedPortUiData(lifetime, port) {
  override val name: String get() = nameProperty.value
  override val isReadOnly: Boolean get() = isReadOnlyProperty.value
  override val targetPortPrefix: String get() = "host"
  override val counterpartPortPrefix: String get() = "client"
  override val targetPortValueProperty: IProperty<String> get() = remotePortValueProperty
  override val counterpartPortValueProperty: IProperty<String> get() = localPortValueProperty
  override val portToForwardOrNull: Int? get() = getValidPortNumberOrNull(targetPortValueProperty.value)
  override val preferedServerSocketPortNumberOrNull: Int? get() = getValidPortNumberOrNull(counterpartPortValueProperty.value)

  override fun getTargetPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl = remotePortTextBox

  override fun getCounterpartPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl = localPortUrl

  override fun onReset(forwardedPort: ForwardedPort) {
    val state = forwardedPort.state
    counterpartPortValueProperty.set(if (state is ServerSocketPortState.Assigned) state.port.toString() else "")
  }
}

/** A client port forwarded to the host: the target is the client port, the counterpart the host's. */
class ReverseForwardedPortUiData(lifetime: Lifetime, port: ForwardedPort? = null) : DirectForwardedPortUiData(lifetime, port) {
  override val targetPortPrefix: String get() = "client"
  override val counterpartPortPrefix: String get() = "host"
  override val targetPortValueProperty: IProperty<String> get() = localPortValueProperty
  override val counterpartPortValueProperty: IProperty<String> get() = remotePortValueProperty

  override fun getTargetPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl = localPortUrl

  override fun getCounterpartPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl = remotePortTextBox
}

/** A host port exposed at a URL: read-only, the URL stands in the counterpart column. */
class ExposedPortUiData(lifetime: Lifetime, port: ForwardedPort? = null) : DirectForwardedPortUiData(lifetime, port) {
  override val isReadOnly: Boolean get() = true

  override fun onReset(forwardedPort: ForwardedPort) {
    (forwardedPort.configuration as? PortConfiguration.UrlExposure)?.let { counterpartPortValueProperty.set(it.exposedUrl) }
  }
}
