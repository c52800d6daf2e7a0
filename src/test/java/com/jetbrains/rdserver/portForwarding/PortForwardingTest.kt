package com.jetbrains.rdserver.portForwarding

import com.intellij.idea.Launcher
import com.intellij.openapi.client.ClientId
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.portForwardingModel
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortAttributes
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.portForwarding.internal.GlobalPortForwardingManagerImpl
import com.jetbrains.rdserver.portForwarding.internal.PerClientPortForwardingManagerImpl
import com.jetbrains.rdserver.portForwarding.persist.ForwardedPortInfo
import com.jetbrains.rdserver.portForwarding.persist.PerProjectDirectPortForwardingPersistentComponent
import com.jetbrains.rdserver.portForwarding.persist.PortForwardingPersistentManager
import com.jetbrains.rdserver.portForwarding.utils.LsofInfoUtil
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Assumptions.assumeTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.net.ServerSocket
import java.nio.file.Files
import java.nio.file.Path

class PortForwardingTest {
  private lateinit var launcher: Launcher
  private val controller get() = ClientSessionsManager.getAppSession(ClientId("controller"))!!

  @BeforeEach
  fun load(@TempDir dir: Path) {
    System.setProperty("idea.config.path", dir.resolve("config").toString())
    launcher = Launcher().apply { load(Files.createDirectories(dir.resolve("project"))) }
    ClientSessionsManager.registerAppSession(RemoteAppSessionImpl(ClientId("controller"), Protocol("controller"), isController = true))
  }

  @AfterEach
  fun unload() {
    ClientSessionsManager.unregisterAppSession(controller)
    System.clearProperty("idea.config.path")
  }

  @Test
  fun `a host port is forwarded once, inside the valid range, and only while forwarding is enabled`() = runBlocking {
    val manager = application.getService(GlobalPortForwardingManagerImpl::class.java)
    assertThrows(IllegalArgumentException::class.java) { runBlocking { manager.tryForwardPort(8080, PortType.TCP) } }
    manager.portForwardingEnabled.value = true

    val forwarded = manager.tryForwardPort(8080, PortType.TCP, setOf("web")) { name = "web" }
    assertInstanceOf(PortForwardingResult.Success::class.java, forwarded)
    assertInstanceOf(PortForwardingResult.PortAlreadyForwarded::class.java, manager.tryForwardPort(8080, PortType.TCP))
    assertInstanceOf(PortForwardingResult.PortOutOfValidRange::class.java, manager.tryForwardPort(70000, PortType.TCP))
    assertEquals(listOf("web"), manager.getPorts("web").map { it.presentation.name })

    val port = (forwarded as PortForwardingResult.Success).port
    assertTrue(manager.removePort(port))
    assertEquals(false, manager.removePort(port))
    assertTrue(manager.getPorts().isEmpty())
  }

  @Test
  fun `a client port is forwarded back to the host only when the controller confirms it`() = runBlocking {
    controller.protocol().portForwardingModel.askReverseForwardingConfirmation.set { _, port -> RdTask<Boolean>().apply { set(port == 3000) } }
    val manager = PerClientPortForwardingManagerImpl.getInstance(controller)
    manager.portForwardingEnabled.value = true

    val reverse = manager.tryForwardPort(3000, PortDirectionType.REVERSED, PortType.TCP, ServerSocketPortAttributes(3000))
    assertInstanceOf(PortForwardingResult.Success::class.java, reverse)
    assertInstanceOf(PortForwardingResult.DeclinedByUsers::class.java,
                     manager.tryForwardPort(3001, PortDirectionType.REVERSED, PortType.TCP, ServerSocketPortAttributes(3001)))
    assertInstanceOf(PortForwardingResult.PortAlreadyForwarded::class.java,
                     manager.tryForwardPort(3000, PortDirectionType.REVERSED, PortType.TCP, ServerSocketPortAttributes(3002)))
    assertInstanceOf(PortForwardingResult.Success::class.java,
                     manager.tryForwardPort(3000, PortDirectionType.DIRECT, PortType.TCP, ServerSocketPortAttributes(3000)))
    // the platform's per-client manager, which the ports tab follows, holds the same ports
    assertEquals(manager.getPorts(), PerClientPortForwardingManager.getInstance(controller).getPorts())
    manager.removePort(manager.getPorts().first())
    assertEquals(manager.getPorts(), PerClientPortForwardingManager.getInstance(controller).getPorts())
  }

  private fun com.intellij.openapi.client.ClientAppSession.protocol() = (this as RemoteAppSessionImpl).protocol

  @Test
  fun `forwarded ports are saved, reloaded to a new set, and read back after a restart`() = runBlocking {
    val component = launcher.project.getService(PerProjectDirectPortForwardingPersistentComponent::class.java)
    val web = ForwardedPortInfo(8080, 18080, "web")
    val db = ForwardedPortInfo(5432)
    component.persistPort(web.copy(name = "old"))
    component.persistPort(web)
    component.persistPort(db)
    assertEquals(listOf(web, db), PortForwardingPersistentManager.getInstance().directPorts, "a port saved again replaces its entry")
    val api = ForwardedPortInfo(9000, name = "api")
    component.reloadPorts(listOf(db, api))
    assertEquals(listOf(db, api), PortForwardingPersistentManager.getInstance().directPorts)
    assertEquals(listOf(db, api), PortForwardingPersistentManager().directPorts)
  }

  @Test
  fun `the process listening on a port is found through lsof`() = runBlocking {
    assumeTrue(Files.isExecutable(Path.of("/usr/bin/lsof")) || Files.isExecutable(Path.of("/usr/sbin/lsof")), "lsof is not installed")
    ServerSocket(0).use { socket ->
      val me = ProcessHandle.current().pid()
      assertEquals(listOf(me), LsofInfoUtil.getPidsUsingPort(socket.localPort))
      val info = LsofInfoUtil.getProcessesUsingPort(socket.localPort).single()
      assertEquals(me, info.pid)
      assertTrue(info.commandLine!!.contains("java"))
      assertEquals(ProcessHandle.current().parent().get().pid(), info.parentPid)
    }
  }
}
