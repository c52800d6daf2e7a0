package com.jetbrains.rdserver.actions

import com.intellij.codeWithMe.withExplicitClientId
import com.intellij.idea.Launcher
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.client.ClientId
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.command.CommandProcessor
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.ActionTimestampSetModel
import com.jetbrains.rd.ide.model.RdCallActionRequest
import com.jetbrains.rd.platform.rdProjectId
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.actions.timestamps.ProjectTimestamp
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rd.ide.requests.ChangeScope
import com.jetbrains.rdserver.requests.BackendAsyncRequestExecutor
import com.jetbrains.rdserver.requests.RequestExecutionContext
import com.jetbrains.rdserver.ui.feelLuckUi.ActionFeelLuckyUiMarker
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.awt.EventQueue
import java.nio.file.Path

class BackendCallActionRequestProcessorTest {
  @TempDir
  lateinit var projectDir: Path

  @Test
  fun `a client's call performs the action on the EDT, inside a command when asked, under the call's marker`() = runBlocking {
    Launcher().load(projectDir)
    val session = RemoteAppSessionImpl(ClientId("guest"), Protocol("guest"), false)
    val seen = ArrayList<String>()
    ActionManager.getInstance().registerAction("test.Call", object : AnAction() {
      override fun actionPerformed(e: AnActionEvent) {
        val marker = BackendFeelLuckyUiHelper.getInstance(session).marker as ActionFeelLuckyUiMarker
        seen.add("${e.place} ${EventQueue.isDispatchThread()} ${CommandProcessor.getInstance().currentCommand != null} ${marker.actionId}")
      }
    })
    fun request(id: String, inCommand: Boolean) = RdCallActionRequest(id, "menu", inCommand, ActionTimestampSetModel(emptyList()))
    val executor = BackendAsyncRequestExecutor.getInstance(session)
    executor.execute(1, ChangeScope.None, request("test.Call", true))
    executor.execute(2, ChangeScope.None, request("test.Call", false))
    assertEquals(listOf("menu true true test.Call", "menu true false test.Call"), seen)
    assertFalse(BackendCallActionRequestProcessor().tryInvokeAction(RequestExecutionContext(session, 3), request("test.Missing", false)))
  }

  @Test
  fun `a project timestamp stands for the project of the current client's session`() {
    val project = Launcher().apply { load(projectDir) }.project
    val appSession = RemoteAppSessionImpl(ClientId("timestamp guest"), Protocol("guest"), false)
    ClientSessionsManager.registerAppSession(appSession)
    ClientSessionsManager.registerProjectSession(RemoteProjectSessionImpl(project, appSession))
    val timestamp = ProjectTimestamp(project.rdProjectId)
    assertSame(project, withExplicitClientId(appSession.clientId) { ActionTimestampSet(listOf(timestamp)).getData(ProjectTimestamp.NAME.name) })
    ClientSessionsManager.unregisterAppSession(appSession)
  }
}
