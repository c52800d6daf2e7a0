package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeWithMe.withExplicitClientId
import com.intellij.idea.Launcher
import com.intellij.modcommand.ActionContext
import com.intellij.modcommand.ModCommandExecutor
import com.intellij.modcommand.ModCompositeCommand
import com.intellij.modcommand.ModCopyToClipboard
import com.intellij.modcommand.ModDisplayMessage
import com.intellij.modcommand.ModShowConflicts
import com.intellij.modcommand.ModUpdateSystemOptions
import com.intellij.openapi.client.ClientId
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class RemoteModCommandExecutorTest {
  @TempDir
  lateinit var projectDir: Path

  @Test
  fun `a guest's commands that change settings or need dialogs are refused, others and a controller's run`() {
    val context = ActionContext(Launcher().apply { load(projectDir) }.project)
    val executor = ModCommandExecutor.getInstance() as RemoteModCommandExecutor
    val guest = RemoteAppSessionImpl(ClientId("mod-guest"), Protocol("guest"), false).also { ClientSessionsManager.registerAppSession(it) }
    val controller = RemoteAppSessionImpl(ClientId("mod-controller"), Protocol("controller"), true).also { ClientSessionsManager.registerAppSession(it) }
    val options = ModUpdateSystemOptions(listOf("option"))
    val copy = ModCopyToClipboard("text")

    withExplicitClientId(guest.clientId) {
      assertTrue(executor.executeInBatch(context, ModCompositeCommand(listOf(copy, options))) is ModCommandExecutor.BatchExecutionResult.Error)
      assertEquals(ModCommandExecutor.BatchExecutionResult.Success, executor.executeInBatch(context, copy))
      executor.executeInteractively(context, ModShowConflicts(listOf("conflict")), null)
    }
    assertTrue(executor.executed[0] is ModDisplayMessage && executor.executed[1] === copy && executor.executed[2] is ModDisplayMessage)
    withExplicitClientId(controller.clientId) {
      assertEquals(ModCommandExecutor.BatchExecutionResult.Success, executor.executeInBatch(context, options))
    }
    ClientSessionsManager.unregisterAppSession(guest)
    ClientSessionsManager.unregisterAppSession(controller)
    assertTrue(executor.executed.last() === options)
  }
}
