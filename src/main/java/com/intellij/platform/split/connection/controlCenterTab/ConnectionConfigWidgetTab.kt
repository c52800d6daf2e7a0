package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.platform.split.connection.controlCenterTab.state.ConnectionConfigurationWidgetState
import com.intellij.platform.split.connection.wire.WireStatus
import com.intellij.platform.split.connection.wire.storage.model.WireStorage
import com.intellij.util.application
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property

/** The connection tab of the control center, over the application's wires. */
class ConnectionConfigWidgetTab : ConnectionConfigInternalWidgetTab() {
  override fun getModel(lifetime: Lifetime, project: Project): ConnectionConfigInternalWidgetModel = ConnectionConfigWidgetModel(lifetime, project)

  override fun dropTransport(project: Project) {
    currentChannel()?.connected?.set(false)
  }

  override fun dropWire(project: Project) {
    service<WireStorage>().remove(currentClient())?.transport()?.channel()?.state?.set(WireStatus.DISCONNECTED)
  }

  private fun currentClient() = ClientSessionsUtil.getCurrentSession(application).clientId

  private fun currentChannel() = service<WireStorage>().findEntry(currentClient())?.transport()?.channel()
}

class ConnectionConfigWidgetModel(lifetime: Lifetime, project: Project) : ConnectionConfigInternalWidgetModel(lifetime, project) {
  override fun getWireStorage(): WireStorage = service()

  override fun getDirectPings(project: Project): IPropertyView<Int> = channel()?.directPings ?: Property(0)

  override fun getUiPings(project: Project): IPropertyView<Int> = channel()?.uiPings ?: Property(0)

  override val componentState: ConnectionConfigurationWidgetState get() = service<ConnectionConfigurationWidgetService>().state

  private fun channel() = getWireStorage().findEntry(ClientSessionsUtil.getCurrentSession(application).clientId)?.transport()?.channel()
}
