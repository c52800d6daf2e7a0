package com.jetbrains.rdserver.internal

import com.intellij.idea.Launcher
import com.intellij.openapi.client.ClientId
import com.intellij.util.application
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.WriteLockInfo
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.awt.EventQueue
import java.nio.file.Path

class BackendWriteLocksMonitorTest {
  private class Rename
  private class Reformat

  @Test
  fun `the write-lock holders go to the client in one batch, and no more once the service is gone`(@TempDir dir: Path) {
    val project = Launcher().apply { load(dir) }.project
    val session = RemoteProjectSessionImpl(project, RemoteAppSessionImpl(ClientId("guest"), Protocol("guest"), isController = false))
    val monitor = session.getService(BackendWriteLocksMonitor::class.java)
    val sent = ArrayList<WriteLockInfo>()
    session.solution.writeLockAcquired.advise(LifetimeDefinition()) { sent.add(it) }

    EventQueue.invokeAndWait {
      application.runWriteAction(Rename()) {}
      application.runWriteAction(Reformat()) {}
      application.runWriteAction(Rename()) {}
    }
    EventQueue.invokeAndWait {}
    assertEquals(1, sent.size)
    assertEquals(setOf(Rename::class.java.name, Reformat::class.java.name), sent[0].uniqueHolders.toSet())
    assertEquals(listOf(Rename::class.java.name, Reformat::class.java.name, Rename::class.java.name), sent[0].holdersSequence)

    monitor.dispose()
    EventQueue.invokeAndWait { application.runWriteAction(Rename()) {} }
    EventQueue.invokeAndWait {}
    assertEquals(1, sent.size)
  }
}
