package com.jetbrains.rdserver.unattendedHost

import com.intellij.diagnostic.IdePerformanceListener
import com.intellij.diagnostic.MessagePool
import com.intellij.ide.ui.LafManager
import com.intellij.ide.AppLifecycleListener
import com.intellij.idea.Launcher
import com.intellij.openapi.ui.messages.MessagesService
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.codeWithMeUnattendedHostControlModel
import com.jetbrains.ide.model.loggers.LoggerModel
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.unattendedHost.connection.UnattendedModeManagerImpl
import com.jetbrains.rdserver.unattendedHost.logs.BackendMessagePoolExporter
import com.jetbrains.thinclient.session.ConnectionInfo
import com.jetbrains.thinclient.session.SessionRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import java.awt.EventQueue
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.net.URI
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.Timeout
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths

class UnattendedHostTest {
  @TempDir
  lateinit var projectDir: Path

  private val starterName = UnattendedHostStarter::class.java.name

  private fun load() = Launcher().apply { load(projectDir) }

  @AfterEach
  fun closeListener() {
    UnattendedModeManagerImpl.getInstance().serverSocket?.close()
  }

  @Test
  fun `the start stops at premain's hidden lookup after the host part is done`() {
    val launcher = load()
    assertTrue(launcher.starters.keys.containsAll(listOf(starterName, UnattendedHostNoLobbyStarter::class.java.name, ShowDialogStarter::class.java.name)))
    val failure = assertThrows<NullPointerException> { launcher.runStarter(starterName, listOf(projectDir.toString())) }
    assertEquals("premain\$remote_dev_plugin", failure.stackTrace.first { it.className == UnattendedStarterUtil::class.java.name }.methodName)
    assertFalse(UnattendedModeManagerImpl.getInstance().unattendedMode)
  }

  @Test
  @Timeout(60)
  fun `a forwarded command line listens, a client on its link starts a session and stops at the licence binding, a wrong password is refused and frees its place`() {
    val launcher = load()
    assertEquals(3, launcher.forward(starterName, listOf(projectDir.toString())).exitCode)
    val link = URI(UnattendedModeManagerImpl.getInstance().remoteDevDirectLink()!!)
    val log = ByteArrayOutputStream()
    val stderr = System.err
    System.setErr(PrintStream(log, true))
    val lifetime = LifetimeDefinition()
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    try {
      // the first client stays connected, so the guest limit (two) counts every place
      val held = runBlocking { withTimeout(10_000) { SessionRunner.start(lifetime, scope, MutableStateFlow(ConnectionInfo(link))) } }
      assertTrue(held.hostInfo().connectionInfo.licenceBound())
      launcher.openLink(URI("tcp://${link.host}:${link.port}#wrong"))
      // the refused client's place is free again, so one more is let in and goes on to the licence binding
      launcher.openLink(link)
      val output = log.toString()
      assertTrue("Session of ${held.connection().clientId().value} started" in output, output)
      assertEquals(listOf("ACCEPTED", "PASSWORD_REQUIRED", "ACCEPTED"), Regex("\\): (\\w+)").findAll(output).map { it.groupValues[1] }.toList())
      assertTrue("because \"descriptorLookup\" is null" in output, output)
    }
    finally {
      lifetime.terminate()
      scope.cancel()
      System.setErr(stderr)
    }
  }

  @Test
  fun `a command line that fails leaves no link, and the application exits`() {
    load()
    val starter = object : UnattendedHostStarter() {
      fun open(args: List<String>) = runBlocking {
        coroutineScope { openProjectIfNeeded(args, application, this, application.messageBus.syncPublisher(AppLifecycleListener.TOPIC)) }
      }
    }
    starter.open(listOf(starterName, "--unknown"))
    EventQueue.invokeAndWait {}
    assertEquals(false, application.exitRequest!!.restart)
  }

  @Test
  fun `the install-path check links the IDE home into the user's folder`(@TempDir dist: Path) {
    System.setProperty(CustomInstallPathHelper.CUSTOM_DIST_PROPERTY, dist.resolve("a/b").toString())
    try {
      CustomInstallPathHelper.checkPath()
      CustomInstallPathHelper.checkPath()
    }
    finally {
      System.clearProperty(CustomInstallPathHelper.CUSTOM_DIST_PROPERTY)
    }
    val link = dist.resolve("a/b").resolve(Paths.get("").toAbsolutePath().fileName)
    assertTrue(Files.isSymbolicLink(link))
  }

  @Test
  fun `the show-dialog command refuses a dialog it does not know`() {
    val starter = load().starters[ShowDialogStarter::class.java.name]!!
    val result = runBlocking { starter.processExternalCommandLine(listOf("showDialog", "unknown"), null) }
    assertEquals(1, result.exitCode)
    assertEquals(listOf(result.message), MessagesService.getInstance().shown)
  }

  @Test
  fun `the remote control sets the theme and restarts`() {
    load()
    val protocol = Protocol("controller")
    application.getService(UnattendedHostRemoteControlHandler::class.java).createControlModelOnProtocol(LifetimeDefinition(), protocol)
    protocol.codeWithMeUnattendedHostControlModel.editorScheme.set("Darcula")
    assertEquals("Darcula", LafManager.getInstance().currentUIThemeLookAndFeel.getEditorSchemeId())
    protocol.codeWithMeUnattendedHostControlModel.restart.fire(10)
    assertTrue(application.awaitExit().restart)
  }

  @Test
  fun `a UI freeze marks the backend unresponsive until it ends`() {
    load()
    val publisher = application.messageBus.syncPublisher(IdePerformanceListener.TOPIC)
    publisher.uiFreezeStarted(projectDir)
    assertTrue(UnattendedHostUiDiagnosticsService.getInstance().backendUnresponsive.value)
    publisher.uiFreezeFinished(1000, projectDir)
    assertFalse(UnattendedHostUiDiagnosticsService.getInstance().backendUnresponsive.value)
  }

  @Test
  fun `reported errors reach a client's logger model while it lives`() {
    load()
    val model = LoggerModel()
    val received = java.util.concurrent.LinkedBlockingQueue<String>()
    model.message.advise(LifetimeDefinition()) { received.add(it) }
    val lifetime = LifetimeDefinition()
    application.getService(BackendMessagePoolExporter.MyLoggerExtListener::class.java).extensionCreated(lifetime, model)
    val exporter = BackendMessagePoolExporter.getInstance()
    while (exporter.messageFlow.subscriptionCount.value == 0) Thread.sleep(10)
    MessagePool.addIdeFatalMessage("boom")
    assertEquals("boom", received.poll(5, java.util.concurrent.TimeUnit.SECONDS))
    lifetime.terminate()
  }
}
