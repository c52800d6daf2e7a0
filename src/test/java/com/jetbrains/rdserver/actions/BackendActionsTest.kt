package com.jetbrains.rdserver.actions

import com.intellij.idea.Launcher
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.client.ClientId
import com.intellij.util.application
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionsModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class BackendActionsTest {
  @TempDir
  lateinit var projectDir: Path

  private class Hello : AnAction() {
    override fun actionPerformed(e: AnActionEvent) {}
  }

  @Test
  fun `a client gets the action registry and an action again when its presentation changes`() {
    Launcher().load(projectDir)
    val action = Hello().apply { templatePresentation.text = "Hello" }
    ActionManager.getInstance().registerAction("test.Hello", action)
    val model = AsyncActionsModel()
    val received = LinkedBlockingQueue<List<ActionRegistrationModel>>()
    model.registerActions.advise(LifetimeDefinition()) { received.add(it) }
    val lifetime = LifetimeDefinition()
    val session = RemoteAppSessionImpl(ClientId("guest"), Protocol("guest"), false)
    application.getService(BackendActionsRegistrationHost.MyListener::class.java).extensionCreated(lifetime, session, model)

    val registry = received.poll(5, TimeUnit.SECONDS)!!
    assertEquals(ActionRegistrationModel("test.Hello", "Hello", null, false), registry.single { it.id == "test.Hello" })

    action.templatePresentation.text = "Hi"
    assertEquals(listOf(ActionRegistrationModel("test.Hello", "Hi", null, false)), received.poll(5, TimeUnit.SECONDS))

    lifetime.terminate()
    action.templatePresentation.text = "Bye"
    assertEquals(null, received.poll(300, TimeUnit.MILLISECONDS))
  }
}

class CompositeIdWrapperGroupTest {
  private class Leaf : AnAction() {
    override fun actionPerformed(e: AnActionEvent) {}
  }

  private class Group(private vararg val children: AnAction) : com.intellij.openapi.actionSystem.ActionGroup() {
    override fun getChildren(e: AnActionEvent?): Array<AnAction> = arrayOf(*children)
  }

  @Test
  fun `a composite group lists the children of its groups in order and skips plain actions`() = kotlinx.coroutines.runBlocking {
    val (a, b, c) = listOf(Leaf(), Leaf(), Leaf())
    val wrapper = CompositeIdWrapperGroup("x;y", listOf(Group(a, b), Leaf(), Group(c)))
    assertEquals(listOf(a, b, c), wrapper.getChildrenFlatList(com.intellij.openapi.actionSystem.impl.SuspendingUpdateSessionImpl()))
    assertEquals(listOf(a, b, c), wrapper.getChildren(null).toList())
  }
}
