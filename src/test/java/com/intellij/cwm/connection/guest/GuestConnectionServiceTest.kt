package com.intellij.cwm.connection.guest

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.backend.connection.host.HostConnectionProvider
import com.intellij.cwm.backend.connection.join.HostJoinLinkData
import com.intellij.cwm.backend.stats.StatsReporter
import com.intellij.cwm.client.ClientApi
import com.intellij.cwm.client.ConnectionSettings
import com.intellij.cwm.client.SecureConnectionSettings
import com.intellij.cwm.plugin.following.FollowMeManager
import com.intellij.cwm.plugin.join.BackendJoinLinkManager
import com.intellij.cwm.plugin.join.withExponentialRetry
import com.intellij.cwm.session.SessionHandle
import com.intellij.idea.Launcher
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.platform.split.connection.G.K.RemoteClientConnection
import com.intellij.platform.split.connection.G.ConnectionLost
import com.intellij.platform.split.connection.TransportType
import com.intellij.remoteDev.lobby.SessionServer
import com.intellij.util.application
import com.jetbrains.codeWithMe.K.RemoteClient
import com.jetbrains.codeWithMe.model.SessionRequest
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.K.G
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import java.io.IOException
import java.nio.file.Path
import com.intellij.platform.split.connection.G.G.K.ClientConnectionInfo

class GuestConnectionServiceTest {
  @Test
  fun `a guest's connect and disconnect reach the session server and the usage statistics`(@TempDir dir: Path) {
    SessionServer().use { server ->
      val project = Launcher().apply { load(dir) }.project
      val opened = ClientApi.create(object : ConnectionSettings { override fun serverUrl() = server.url }).sendSessionRequest(SessionRequest("CWM"))
      val settings = object : SecureConnectionSettings {
        override fun serverUrl() = server.url
        override fun sessionId() = opened.sessionId
        override fun sessionToken() = opened.sessionToken
      }
      BackendJoinLinkManager.getInstance(project).apply {
        currentSessionId = opened.sessionId
        joinLinkData = HostJoinLinkData(SessionHandle(StatsReporter(ClientApi.create(settings))))
      }
      val guest = object : ClientAppSession { override val clientId = ClientId("guest-1") }
      val session = ClientProjectSession(project, guest)
      ClientSessionsManager.registerAppSession(guest)
      ClientSessionsManager.registerProjectSession(session)
      try {
        val info = ClientConnectionInfo(TransportType.RELAY, RemoteClient("client-build", "subject"))
        (HostConnectionProvider.getInstance(project).connectionManager() as G).accept(guest.clientId, RemoteClientConnection(info), "install-1")
        val service = session.getService(GuestConnectionService::class.java)
        fun awaitLaunched() = runBlocking { session.coroutineScope.coroutineContext[Job]!!.children.toList().joinAll() }

        service.connect()
        awaitLaunched()
        assertEquals(setOf("install-1"), server.connected[opened.sessionId])
        assertEquals(listOf("connected", opened.sessionId, guest.clientId, 1, "READ_ONLY", TransportType.RELAY, false),
                     CodeWithMeLifecycleLogger.events.last())

        application.invokeAndWait {
          FollowMeManager.getInstance(project).registerUser(Lifetime.Eternal.createNested(), guest.clientId, "guest")
          info.value = ConnectionLost(null)
          service.disconnect()
        }
        awaitLaunched()
        assertEquals(emptySet<String>(), server.connected[opened.sessionId])
        assertEquals(listOf("disconnected", opened.sessionId, guest.clientId, 1, 0), CodeWithMeLifecycleLogger.events.last())
      }
      finally {
        ClientSessionsManager.unregisterProjectSession(session)
        ClientSessionsManager.unregisterAppSession(guest)
      }
    }
  }

  @Test
  fun `a failing report is retried with growing pauses, and the last failure is thrown`() = runTest {
    var attempts = 0
    assertThrows<IOException> { withExponentialRetry(2.0, 3) { attempts++; throw IOException() } }
    assertEquals(3, attempts)
    assertEquals(300, currentTime)
    assertEquals("ok", withExponentialRetry(2.0, 3) { if (attempts++ < 4) throw IOException() else "ok" })
  }
}
