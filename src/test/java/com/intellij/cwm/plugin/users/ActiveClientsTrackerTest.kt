package com.intellij.cwm.plugin.users

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.following.FollowMeManager
import com.intellij.idea.Launcher
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.util.application
import com.jetbrains.rd.ide.model.cwmActiveClientsModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.core.protocolModel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class ActiveClientsTrackerTest {
  @Test
  fun `a user who leaves is dropped from every remote client's active clients`(@TempDir dir: Path) {
    val project = Launcher().apply { load(dir) }.project
    val guest = RemoteAppSessionImpl(ClientId("guest"), Protocol("guest"), isController = false)
    val leaving = ClientId("leaving")
    val session = RemoteProjectSessionImpl(project, guest)
    ClientSessionsManager.registerAppSession(guest)
    ClientSessionsManager.registerProjectSession(session)
    try {
      val activeClients = session.protocolModel.cwmActiveClientsModel.activeClients
      activeClients.addAll(listOf("guest", leaving.value))
      val lifetime = Lifetime.Eternal.createNested()
      application.invokeAndWait { FollowMeManager.getInstance(project).registerUser(lifetime, leaving, "leaving") }
      application.invokeAndWait { lifetime.terminate() }
      project.service<ActiveClientsTracker>().queue.flush()
      assertEquals(setOf("guest"), activeClients)
    }
    finally {
      ClientSessionsManager.unregisterProjectSession(session)
      ClientSessionsManager.unregisterAppSession(guest)
    }
  }
}
