package com.jetbrains.rdserver.externalSystem

import com.intellij.idea.Launcher
import com.intellij.openapi.client.ClientId
import com.intellij.openapi.externalSystem.autoimport.ExternalSystemProjectNotificationAware
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.externalSystemNotificationModel
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class BackendExternalSystemNotificationAwareHostTest {
  @Test
  fun `the build-changes notification shows and hides on the client with the host`(@TempDir dir: Path) = runBlocking {
    val project = Launcher().apply { load(dir) }.project
    val session = RemoteProjectSessionImpl(project, RemoteAppSessionImpl(ClientId("guest"), Protocol("guest"), isController = false))
    session.preloadServices(this)
    val visible = session.solution.externalSystemNotificationModel.notificationVisible
    val notification = ExternalSystemProjectNotificationAware.getInstance(project)
    suspend fun seen(shown: Boolean) = withTimeoutOrNull(5000) { while (visible.value != shown) delay(10); visible.value }
    notification.setNotificationVisible(true)
    assertEquals(true, seen(true))
    notification.setNotificationVisible(false)
    assertEquals(false, seen(false))
  }
}
