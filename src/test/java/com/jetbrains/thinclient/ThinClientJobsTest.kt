package com.jetbrains.thinclient

import com.intellij.configurationStore.defaults.DefaultSettingsService
import com.intellij.idea.Launcher
import com.intellij.notification.Notification
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.application.ConfigImportHelper
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.wm.WindowManager
import com.intellij.platform.frontend.split.connection.ConnectionInfoProvider
import com.intellij.platform.split.connection.ConnectionType
import com.intellij.platform.split.connection.impl.ConnectionManager
import com.intellij.platform.split.connection.impl.FrontendConnection
import com.intellij.util.application
import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulationApi
import com.jetbrains.rd.platform.codeWithMe.navigation.NavigatableApi
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.actions.connection.GuestDropConnectionWithDelayInternalAction
import com.jetbrains.thinclient.actions.internal.FrontendFileTransferSimulation
import com.jetbrains.thinclient.projectView.ThinClientWeighingNewActionGroup
import com.jetbrains.thinclient.services.ThinClientPermissionHost
import com.jetbrains.thinclient.session.ThinClientSessionManager
import com.jetbrains.thinclient.session.ThinClientStatusWidgetFactory
import com.jetbrains.thinclient.unattendedHost.UpdateWidgetsProjectActivity
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.swing.SwingUtilities
import kotlin.time.Duration

class ThinClientJobsTest {
  @TempDir
  lateinit var dir: Path

  private fun load() = Launcher().apply { load(dir) }

  private class Connection(override val type: ConnectionType) : FrontendConnection {
    val dropped = CountDownLatch(1)
    override fun terminateWireTransport() = dropped.countDown()
  }

  @Test
  fun `the connection info facade stops at its hidden extension point, the provider reads the session`() {
    load()
    assertThrows<NoSuchElementException> { ConnectionInfoProvider.sessionId }
    // restoring defaults asks the facade whether this client is the controller
    assertThrows<NoSuchElementException> { application.getService(DefaultSettingsService::class.java).restoreDefaultSettings(null) }
    val provider = ExtensionPointName<ConnectionInfoProvider>(ConnectionInfoProvider::class.java.name).extensionList.last()
    ThinClientSessionManager.getInstance().sessionId = "s1"
    assertEquals("s1", provider.sessionId)
    assertFalse(provider.isSplitMode)
    ConnectionManager.getInstance().currentConnection = Connection(ConnectionType.SPLIT)
    assertTrue(provider.isSplitMode)
  }

  @Test
  fun `the status widget shows while connected and a delayed drop terminates the wire`() {
    val launcher = load()
    val statusBar = WindowManager.getInstance().openFrame(launcher.project)
    runBlocking { UpdateWidgetsProjectActivity().execute(launcher.project) }
    assertTrue(statusBar.widgets.isEmpty())
    val connection = Connection(ConnectionType.GUEST)
    ConnectionManager.getInstance().currentConnection = connection
    runBlocking { UpdateWidgetsProjectActivity().execute(launcher.project) }
    assertEquals(setOf(ThinClientStatusWidgetFactory::class.java.name), statusBar.widgets.keys)
    assertTrue(ActionManager.getInstance().getAction(GuestDropConnectionWithDelayInternalAction::class.java.name) != null)
    GuestDropConnectionWithDelayInternalAction.dropConnectionWithDelay(Duration.ZERO)
    assertTrue(connection.dropped.await(5, TimeUnit.SECONDS))
  }

  @Test
  fun `navigation, file transfer and the New group reach the backend's side`() = runBlocking<Unit> {
    val launcher = load()
    val navigations = ArrayList<Pair<Int, Boolean>>()
    NavigatableApi.getInstance().requests.advise(Lifetime.Eternal) { navigations.add(it) }
    val host = application.getService(Class.forName("com.jetbrains.thinclient.navigation.FrontendNavigatableHost"))
    host.javaClass.getMethod("navigate", Int::class.java, Boolean::class.java).apply { isAccessible = true }.invoke(host, 7, true)
    repeat(50) { if (navigations.isEmpty()) Thread.sleep(100) }
    assertEquals(listOf(7 to true), navigations)

    (ActionManager.getInstance().getAction(FrontendFileTransferSimulation::class.java.name) as FrontendFileTransferSimulation).launchTransfer(1000)
    assertEquals(listOf(1000L), FileTransferSimulationApi.getInstance().received.values.toList())

    val group = ActionManager.getInstance().getAction(ThinClientWeighingNewActionGroup::class.java.name)!!
    val event = AnActionEvent("test", CommonDataKeys.PROJECT to launcher.project)
    group.update(event)
    assertFalse(event.presentation.isEnabled)
    ThinClientPermissionHost.getInstance().setWriteAccess(true)
    val granted = AnActionEvent("test", CommonDataKeys.PROJECT to launcher.project).also { group.update(it) }
    assertTrue(granted.presentation.isEnabled)
  }

  @Test
  fun `imported settings are announced once the project is open`() {
    SwingUtilities.invokeAndWait {} // earlier projects' notices are done
    ConfigImportHelper.setConfigImported(true)
    try {
      val before = Notification.shown.size
      load()
      SwingUtilities.invokeAndWait {}
      assertEquals(before + 1, Notification.shown.size)
    }
    finally {
      ConfigImportHelper.setConfigImported(false)
    }
  }
}
