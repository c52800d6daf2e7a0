package com.jetbrains.rdserver.fileEditors

import com.intellij.idea.Launcher
import com.intellij.openapi.client.ClientId
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.FileEditorProvider
import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider
import com.intellij.openapi.fileEditor.impl.EditorComposite
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.RdFileEditorCompositeId
import com.jetbrains.rdserver.actions.timestamps.BackendMockStatusBar
import com.jetbrains.rdserver.actions.timestamps.StatusBarTimestamp
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class BackendFileEditorHostTest {
  @TempDir
  lateinit var projectDir: Path

  private class TextEditor(override val file: VirtualFile?, override val name: String) : FileEditor
  private object Text : FileEditorProvider { override val editorTypeId = "text" }

  @Test
  fun `a tab's editors go out under ids, the status bar finds the client's editor, and a guest sees the selection once the tab is ready`() = runBlocking {
    val project = Launcher().apply { load(projectDir) }.project
    val session = RemoteProjectSessionImpl(project, RemoteAppSessionImpl(ClientId("guest"), Protocol("guest"), false))
    val file = LocalFileSystem.getInstance().findFileByPath(projectDir.toString())!!
    val editors = listOf(FileEditorWithProvider(TextEditor(file, "Text"), Text), FileEditorWithProvider(TextEditor(file, "Preview"), Text))
    val composite = EditorComposite(file).apply { setEditors(editors) }

    val host = BackendFileEditorHost.getInstance(session)
    val model = host.createEditorCompositeModel(RdFileEditorCompositeId(1), composite)
    assertEquals(listOf("Text", "Preview"), model.editors.map { it.model.name })
    assertSame(editors[1].fileEditor, host.getEditor(model.editors[1].id))
    val statusBar = StatusBarTimestamp(session, model.editors[1].id).data as BackendMockStatusBar
    assertSame(editors[1].fileEditor, statusBar.currentEditor)

    val manager = session.getService(GuestFileEditorManager::class.java)
    manager.currentComposite.value = EditorComposite(file)
    manager.currentComposite.value = composite
    assertEquals(SelectionState(composite, editors[0]), manager.selectionFlow.first())
  }
}
