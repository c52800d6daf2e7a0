package com.jetbrains.thinclient.editors

import com.intellij.ide.rpc.BIND_TO_BACKEND
import com.intellij.idea.Launcher
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.jetbrains.rd.ide.model.CrumbAction
import com.jetbrains.rd.ide.model.CrumbActionEvent
import com.jetbrains.rd.ide.model.CrumbSession
import com.jetbrains.rd.ide.model.TextControlModel
import com.jetbrains.rdclient.document.TEXT_CONTROL_MODEL
import com.jetbrains.rdclient.editors.FrontendTextControlBindingPolicy
import com.jetbrains.thinclient.editors.breadcrumbs.ThinClientBreadcrumbsCollector
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.awt.event.ActionEvent
import java.nio.file.Path
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class ThinClientEditorsTest {
  @TempDir
  lateinit var dir: Path

  @Test
  fun `only editors of backend documents are bound`() {
    val launcher = Launcher().apply { load(dir) }
    val editor = EditorImpl(DocumentImpl(""), launcher.project)
    assertFalse(FrontendTextControlBindingPolicy.shouldBind(editor))
    editor.putUserData(BIND_TO_BACKEND, true)
    assertTrue(FrontendTextControlBindingPolicy.shouldBind(editor))
  }

  @Test
  fun `breadcrumbs are asked for the offset and their actions run on the backend with the event's time`() = runBlocking<Unit> {
    val launcher = Launcher().apply { load(dir) }
    val editor = EditorImpl(DocumentImpl(""), launcher.project)
    val textControl = TextControlModel()
    editor.putUserData(TEXT_CONTROL_MODEL, textControl)
    val collector = ThinClientBreadcrumbsCollector(this)
    collector.computeCrumbs(editor, 42).join()
    assertEquals(CrumbSession(42, 0), textControl.crumbSession.valueOrNull)

    val rename = CrumbAction("Rename")
    val executed = LinkedBlockingQueue<CrumbActionEvent>()
    rename.actionExecute.setSuspend { _, event -> executed.add(event); Unit }
    val crumb = ThinClientBreadcrumbsCollector.RdCrumb(launcher.project, "class A", listOf(rename))
    crumb.getContextActions().single().actionPerformed(ActionEvent(this, ActionEvent.ACTION_PERFORMED, "rename", 1234L, 0))
    assertEquals(CrumbActionEvent(ActionEvent.ACTION_PERFORMED, "rename", 1234L, 0), executed.poll(5, TimeUnit.SECONDS))
  }
}
