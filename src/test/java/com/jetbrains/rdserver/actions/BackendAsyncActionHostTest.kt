package com.jetbrains.rdserver.actions

import com.intellij.idea.Launcher
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CustomComponentAction
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.client.ClientId
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.ActionComponentRequest
import com.jetbrains.rd.ide.model.AsyncActionRearrangeRequest
import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest
import com.jetbrains.rd.ide.model.AsyncActionsModel
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path
import javax.swing.JLabel

class BackendAsyncActionHostTest {
  @TempDir
  lateinit var projectDir: Path

  private open class Named(text: String) : AnAction() {
    init { templatePresentation.text = text }
    override fun actionPerformed(e: AnActionEvent) {}
    override fun update(e: AnActionEvent) { e.presentation.isEnabled = e.place == "menu" }
  }

  @Test
  fun `a client gets a group's children, an action's presentation and component, and a rearranged group`() = runBlocking {
    Launcher().load(projectDir)
    val a = Named("A")
    val b = object : Named("B"), CustomComponentAction {
      override fun createCustomComponent(presentation: Presentation, place: String) = JLabel(presentation.text)
    }
    val group = object : ActionGroup() {
      override fun getChildren(e: AnActionEvent?): Array<AnAction> = arrayOf(a, b)
    }
    ActionManager.getInstance().apply { registerAction("async.A", a); registerAction("async.B", b); registerAction("async.Group", group) }
    val session = RemoteAppSessionImpl(ClientId("guest"), Protocol("guest"), false)
    val model = AsyncActionsModel()
    BackendAsyncActionHost.getInstance(session).bindWithModel(model)

    assertEquals(listOf("async.A", "async.B"), model.getChildren.startSuspending(AsyncActionUpdateRequest("async.Group", "menu")).map { it.id })
    val presentation = model.updateAction.startSuspending(AsyncActionUpdateRequest("async.A", "toolbar"))
    assertEquals("A" to false, presentation.text to presentation.isEnabled)
    assertEquals("B", (model.getComponent.startSuspending(ActionComponentRequest("async.B", "menu")) as BeLabel).text.value)
    val rearranged = model.rearrangeActions.startSuspending(AsyncActionRearrangeRequest("async.Group", "menu", listOf("async.B", "async.A")))
    assertEquals(listOf("async.B", "async.A"), rearranged.children.single().children.map { it.id })
    // the cache kinds the expansion sorts by are hidden strings: nothing matches, so the expansion comes back empty
    val expanded = model.expandGroup.startSuspending(AsyncActionUpdateRequest("async.Group", "menu"))
    assertTrue(expanded.presentations.isEmpty() && expanded.children.isEmpty())
  }
}
