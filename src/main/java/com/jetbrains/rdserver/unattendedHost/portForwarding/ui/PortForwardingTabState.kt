package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.intellij.icons.AllIcons
import com.intellij.openapi.rd.util.lifetime
import com.intellij.util.application
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortListener
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.Icon

/** The rows of the port-forwarding tab, kept in step with the controller's ports by its updater. */
class PortForwardingTabState {
  val directForwardPorts: MutableList<ForwardedPortUiData> = CopyOnWriteArrayList()
  val reverseForwardPorts: MutableList<ForwardedPortUiData> = CopyOnWriteArrayList()
  val exposedPorts: MutableList<ForwardedPortUiData> = CopyOnWriteArrayList()

  /** True while the tab writes its edits back, so that the ports it adds do not come back as new rows. */
  @Volatile
  var saving: Boolean = false

  fun isSaving(): Boolean = saving

  init {
    application.messageBus.connect().subscribe(PerClientPortListener.TOPIC, PortForwardingTabStateUpdater(application.lifetime, this))
  }

  private fun listFor(data: ForwardedPortUiData): MutableList<ForwardedPortUiData> {
    val configuration = data.forwardedPortProperty.value?.configuration
    return when {
      configuration == null -> directForwardPorts
      configuration.isPerClientReversedForwardedPort -> reverseForwardPorts
      configuration.isExposedPort -> exposedPorts
      else -> directForwardPorts
    }
  }

  fun addForwardedPort(data: ForwardedPortUiData) {
    listFor(data).add(data)
  }

  fun removeForwardedPort(data: ForwardedPortUiData) {
    listFor(data).remove(data)
  }
}

/** The columns of a row of the port-forwarding table. */
enum class PortForwardingBackendControlCenterColumns {
  STATUS, TARGET_PORT_PREFIX_TEXT, TARGET_PORT_VALUE, ARROW_TEXT, COUNTERPART_PORT_PREFIX_TEXT, COUNTERPART_PORT_VALUE, NAME
}

sealed class PortForwardingStatus {
  object Success : PortForwardingStatus()

  object Pending : PortForwardingStatus() {
    val defaultIcon: Icon = AllIcons.General.InspectionsPause

    fun getMessage(port: ForwardedPort?): String = "Waiting for port ${port?.targetPortNumber ?: ""}".trim()
  }

  class Error(val reason: String?) : PortForwardingStatus()
}

/** A row's status with the icon that shows it. */
class PortForwardingStatusProperty {
  val status: IProperty<PortForwardingStatus> = Property(PortForwardingStatus.Pending)
  val icon: IProperty<Icon> = Property(PortForwardingStatus.Pending.defaultIcon)
}
