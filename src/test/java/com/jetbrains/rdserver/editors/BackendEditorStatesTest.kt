package com.jetbrains.rdserver.editors

import com.intellij.idea.Launcher
import com.intellij.openapi.client.ClientId
import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.util.application
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.EditorsHostModel
import com.jetbrains.rd.ide.model.RdCaretStateItem
import com.jetbrains.rd.ide.model.RdDocumentInitItem
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.ide.model.RdMarkupModel
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.daemon.BackendMarkupHost
import com.jetbrains.rdserver.daemon.syntax.textAttributesKeys
import com.jetbrains.rdserver.document.BackendDocumentSynchronizers
import com.jetbrains.rdserver.requests.getEngine
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.awt.EventQueue
import java.nio.file.Path

class BackendEditorStatesTest {
  @TempDir
  lateinit var projectDir: Path

  @Test
  fun `a client's editors start from their document's text and their caret, and their markup goes out again`() = runBlocking {
    val project = Launcher().apply { load(projectDir) }.project
    val session = RemoteAppSessionImpl(ClientId("guest"), Protocol("guest"), false)
    val document = DocumentImpl("hello world")
    val fileId = RdFileId(41)
    BackendDocumentSynchronizers.getInstance(session).bind(fileId, document)
    val editor = EditorImpl(document, project).apply { caretModel.moveToOffset(5); selectionModel.setSelection(0, 5) }
    val id = TextControlId(fileId, "e1")
    BackendEditorHost.getInstance(session).bindEditor(editor, id)
    val markup = RdMarkupModel()
    BackendMarkupHost.getInstance(session).contribute(editor, markup)
    editor.markupModel.addRangeHighlighter(0, 5).textAttributesKeys = arrayOf(TextAttributesKey.createTextAttributesKey("KEYWORD"))
    val model = EditorsHostModel()
    application.getService(BackendEditorHost.MyProtocolListener::class.java).extensionCreated(LifetimeDefinition(), session, model)

    val patch = model.getEditorStates.startSuspending(listOf(id, TextControlId(RdFileId(99), "gone")))
    assertEquals(RdPatch(listOf(RdDocumentInitItem(fileId, "hello world"), RdCaretStateItem(id, 5, 0, 5))), patch)
    assertFalse(getEngine(session).hasActivePatch)
    EventQueue.invokeAndWait {}
    assertEquals(1, markup.highlighters.size)
  }
}
