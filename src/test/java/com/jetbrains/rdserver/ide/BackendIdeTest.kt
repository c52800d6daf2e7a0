package com.jetbrains.rdserver.ide

import com.intellij.codeWithMe.ClientId.Companion.withExplicitClientId
import com.intellij.ide.RecentProjectsManager
import com.intellij.ide.impl.ProjectUtilService
import com.intellij.idea.Launcher
import com.intellij.openapi.client.ClientId
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.projectViewModel
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.solutionModel
import com.jetbrains.rd.platform.codeWithMe.rpc.HostIdeInfoApi
import com.jetbrains.rd.platform.rdProjectId
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class BackendIdeTest {
  @Test
  fun `the host tells its product code, and the client focuses the project window in place of the host`(@TempDir dir: Path) {
    System.setProperty("idea.product.code", "XY")
    val launcher = Launcher().apply { load(dir) }
    val project = launcher.project
    val api = ExtensionPointName<HostIdeInfoApi>("com.intellij.remoteApi").extensionList.last { it is BackendHostIdeInfoApi }
    assertEquals("XY", runBlocking { api.getHostProductCode() })
    System.clearProperty("idea.product.code")

    // without a controller, a reopened project is nobody's business
    application.messageBus.syncPublisher(RecentProjectsManager.LastProjectsListener.TOPIC).lastProjectsReopened(project)
    val controller = RemoteAppSessionImpl(ClientId("controller"), Protocol("controller"), isController = true)
    val projectSession = RemoteProjectSessionImpl(project, controller)
    ClientSessionsManager.registerAppSession(controller)
    ClientSessionsManager.registerProjectSession(projectSession)
    try {
      application.messageBus.syncPublisher(RecentProjectsManager.LastProjectsListener.TOPIC).lastProjectsReopened(project)
      assertEquals(project.rdProjectId, controller.protocol.solutionModel.focusProjectWindow.valueOrNull)

      val focused = ArrayList<Boolean>()
      projectSession.solution.projectViewModel.focusProjectWindow.advise(LifetimeDefinition()) { focused.add(it) }
      val service = project.getService(ProjectUtilService::class.java)
      service.focusProjectWindow(true)
      withExplicitClientId(controller.clientId) { service.focusProjectWindow(false) }
      assertEquals(listOf(false), focused)
    }
    finally {
      ClientSessionsManager.unregisterProjectSession(projectSession)
      ClientSessionsManager.unregisterAppSession(controller)
    }
  }
}
