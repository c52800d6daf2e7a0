package com.jetbrains.rdserver.requests

import com.intellij.codeWithMe.asContextElement
import com.intellij.ide.GeneralSettings
import com.intellij.ide.SaveAndSyncHandler
import com.intellij.idea.Launcher
import com.intellij.openapi.client.ClientId
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.platform.rpc.backend.impl.DocumentSync
import com.intellij.util.application
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.RdRefreshRequest
import com.jetbrains.rd.ide.requests.ChangeScope
import com.jetbrains.rd.platform.codeWithMe.patchEngine.PatchEngineSynchronizationData
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class BackendRequestsTest {
  @Test
  fun `a client's refresh request schedules a refresh, and a document sync waits for the last queued request`(@TempDir dir: Path) = runBlocking {
    Launcher().load(dir)
    val session = RemoteAppSessionImpl(ClientId("guest"), Protocol("guest"), isController = false)
    ClientSessionsManager.registerAppSession(session)
    try {
      val executor = BackendAsyncRequestExecutor.getInstance(session)
      val refreshes = SaveAndSyncHandler.getInstance().scheduledRefreshes
      executor.execute(1, ChangeScope.Global, RdRefreshRequest())
      assertEquals(1, refreshes.get())
      GeneralSettings.getInstance().isSyncOnFrameActivation = false
      executor.execute(2, ChangeScope.Global, RdRefreshRequest())
      assertEquals(1, refreshes.get())
      assertThrows(IllegalStateException::class.java) { runBlocking { executor.execute(3, ChangeScope.Global, "no processor") } }

      val sync = async(PatchEngineSynchronizationData(4) + session.clientId.asContextElement()) {
        application.getService(DocumentSync::class.java).awaitDocumentSync()
      }
      delay(100)
      assertFalse(sync.isCompleted)
      executor.execute(4, ChangeScope.Global, RdRefreshRequest())
      withContext(kotlinx.coroutines.Dispatchers.Default) { sync.await() }
    }
    finally {
      ClientSessionsManager.unregisterAppSession(session)
    }
  }
}
