package com.jetbrains.rdserver.requests

import com.intellij.idea.Launcher
import com.intellij.openapi.client.ClientId
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.util.application
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.requests.RdPatchEngine
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.daemon.BackendMarkupSuppressors
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class PatchEngineClientOperationTest {
  @Test
  fun `before one client's operation the other clients gather their patches with markup held back until done`(@TempDir dir: Path) = runBlocking {
    Launcher().load(dir)
    val typing = RemoteAppSessionImpl(ClientId("typing"), Protocol("typing"), isController = false)
    val watching = RemoteAppSessionImpl(ClientId("watching"), Protocol("watching"), isController = false)
    listOf(typing, watching).forEach { ClientSessionsManager.registerAppSession(it) }
    try {
      application.getService(PatchEngineBackendClientOperationListener::class.java).beforeClientOperation(typing, "typing")
      val engine = getEngine(watching) as RdPatchEngine
      val markup = BackendMarkupSuppressors.getInstance(watching).globalSuppressor
      withTimeout(5000) { while (!markup.isSuppressed) delay(10) }
      assertEquals("typing", engine.currentSession?.name)
      assertNull((getEngine(typing) as RdPatchEngine).currentSession)
      assertFalse(BackendMarkupSuppressors.getInstance(typing).globalSuppressor.isSuppressed)

      engine.closeCurrentSession("done")
      withTimeout(5000) { while (markup.isSuppressed) delay(10) }
    }
    finally {
      listOf(typing, watching).forEach { ClientSessionsManager.unregisterAppSession(it) }
    }
  }
}
