package com.jetbrains.thinclient.document

import com.intellij.ide.SaveAndSyncHandler
import com.intellij.ide.SaveAndSyncHandlerListener
import com.intellij.idea.Launcher
import com.intellij.openapi.client.ClientId
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.util.application
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.RdRefreshRequest
import com.jetbrains.rd.ide.model.RdRequest
import com.jetbrains.rd.ide.model.RdSaveAllRequest
import com.jetbrains.rd.ide.model.RdSaveSettingsRequest
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdclient.client.FrontendAppSession
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendSaveAllRequest
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class FrontendSaveAndSyncHandlerListenerTest {
  @TempDir
  lateinit var dir: Path

  @Test
  fun `refresh, save and save-all reach the backend as requests`() {
    Launcher().load(dir)
    val session = FrontendAppSession(ClientId("frontend"), Protocol("frontend"))
    val received = LinkedBlockingQueue<RdRequest>()
    FrontendAsyncRequestExecutor.getInstance(session).sent.advise(Lifetime.Eternal) { received.add(it) }
    val publisher = application.messageBus.syncPublisher(SaveAndSyncHandlerListener.TOPIC)
    ClientSessionsManager.registerAppSession(session)
    try {
      publisher.beforeRefresh()
      assertInstanceOf(RdRefreshRequest::class.java, received.poll(5, TimeUnit.SECONDS))
      publisher.beforeSave(SaveAndSyncHandler.SaveTask(forceSavingAllSettings = true), false)
      val save = assertInstanceOf(RdSaveSettingsRequest::class.java, received.poll(5, TimeUnit.SECONDS))
      assertTrue(save.forceSavingAllSettings)
      FrontendAsyncRequestExecutor.getInstance(session).submitRequest(FrontendSaveAllRequest())
      assertInstanceOf(RdSaveAllRequest::class.java, received.poll(5, TimeUnit.SECONDS))
      assertEquals(0, received.size)
    }
    finally {
      ClientSessionsManager.unregisterAppSession(session)
    }
  }
}
