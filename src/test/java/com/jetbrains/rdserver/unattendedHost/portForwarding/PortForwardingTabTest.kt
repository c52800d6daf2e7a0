package com.jetbrains.rdserver.unattendedHost.portForwarding

import com.intellij.idea.Launcher
import com.intellij.openapi.client.ClientId
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.portForwardingModel
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingBackendControlCenterColumns
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingTabState
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardPortUiDataFactory
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class PortForwardingTabTest {
  private class Port(
    override val targetPortNumber: Int,
    override val configuration: PortConfiguration,
    override val state: ServerSocketPortState = ServerSocketPortState.NotAssigned,
  ) : ForwardedPort {
    override val presentation = PortPresentation(name = "port $targetPortNumber")
  }

  private val protocol = Protocol("controller")
  private val controller = RemoteAppSessionImpl(ClientId("controller"), protocol, isController = true)
  private val ports get() = PerClientPortForwardingManager.getInstance(controller)

  @BeforeEach
  fun connect(@TempDir projectDir: Path) {
    Launcher().load(projectDir)
    ClientSessionsManager.registerAppSession(controller)
  }

  @AfterEach
  fun disconnect() {
    ClientSessionsManager.unregisterAppSession(controller)
  }

  @Test
  fun `the tab keeps its rows in step with the controller's ports and skips the IDE's own`() {
    val state = application.getService(PortForwardingTabState::class.java)
    val direct = Port(8080, PortConfiguration.PerClientTcpForwarding(null))
    val reverse = Port(3000, PortConfiguration.PerClientTcpReversedForwarding(null))
    ports.addPort(direct)
    ports.addPort(reverse)
    ports.addPort(Port(9000, PortConfiguration.GlobalTcpForwarding(null)))
    assertEquals(listOf("8080"), state.directForwardPorts.map { it.targetPortValueProperty.value })
    assertEquals(listOf("3000"), state.reverseForwardPorts.map { it.targetPortValueProperty.value })
    ports.removePort(direct)
    assertEquals(0, state.directForwardPorts.size)
    assertEquals(1, state.reverseForwardPorts.size)
  }

  @Test
  fun `a row shows seven columns and opens a reversed port's URL on the controller`() {
    val row = ForwardPortUiDataFactory.createUiDataFromForwardedPort(LifetimeDefinition(), Port(3000, PortConfiguration.PerClientTcpReversedForwarding(null), ServerSocketPortState.Assigned(4000)))
    val cells = row.asLineInTable(LifetimeDefinition(), PortForwardingBackendControlCenterColumns.entries.toSet())
    assertEquals(7, cells.size)
    val opened = ArrayList<String>()
    protocol.portForwardingModel.openUrlInBrowser.advise(LifetimeDefinition()) { opened.add(it) }
    val link = (cells[PortForwardingBackendControlCenterColumns.TARGET_PORT_VALUE.ordinal] as BeGrid).items.value.single() as BeLink
    link.click()
    assertEquals(1, opened.size)
    assertEquals("4000", row.counterpartPortValueProperty.value)
  }

  @Test
  fun `a status change keeps the port the user typed and the assigned counterpart`() {
    val row = ForwardPortUiDataFactory.createUiDataFromForwardedPort(LifetimeDefinition(), Port(8080, PortConfiguration.PerClientTcpForwarding(null)))
    row.asLineInTable(LifetimeDefinition(), PortForwardingBackendControlCenterColumns.entries.toSet())
    row.targetPortValueProperty.set("8090")
    row.updateStateDependentData(ServerSocketPortState.Assigned(18080))
    assertEquals("8090" to "18080", row.targetPortValueProperty.value to row.counterpartPortValueProperty.value)
  }

  @Test
  fun `the port validators refuse bad numbers, out-of-range and taken ports`() {
    ports.addPort(Port(8080, PortConfiguration.PerClientTcpForwarding(null), ServerSocketPortState.Assigned(18080)))
    val row = ForwardPortUiDataFactory.createUiDataFromForwardedPort(LifetimeDefinition(), Port(8081, PortConfiguration.PerClientTcpForwarding(null)))
    val remote = row.getRemotePortTextBoxValidator()
    val local = row.getLocalPortTextBoxValidator()
    assertEquals(ValidationStates.validationError, remote("abc").states)
    assertEquals(ValidationStates.validationError, remote("70000").states)
    assertEquals(ValidationStates.validationError, remote("8080").states)
    assertEquals(ValidationStates.validationPassed, remote("8081").states)
    assertEquals(ValidationStates.validationPassed, local(" ").states)
    assertEquals(ValidationStates.validationError, local("18080").states)
    assertEquals(ValidationStates.validationPassed, local("8080").states)
  }

  @Test
  fun `after the port changes a name edit goes to the new port only`() {
    val first = Port(8080, PortConfiguration.PerClientTcpForwarding(null))
    val second = Port(8081, PortConfiguration.PerClientTcpForwarding(null))
    val row = ForwardPortUiDataFactory.createUiDataFromForwardedPort(LifetimeDefinition(), first)
    row.forwardedPortProperty.set(second)
    row.nameProperty.set("web")
    assertEquals("web", second.presentation.name)
    assertEquals("port 8080", first.presentation.name)
    assertEquals(8081, row.portToForwardOrNull)
  }
}
