package com.jetbrains.rdserver.daemon

import com.intellij.idea.Launcher
import com.intellij.openapi.client.ClientId
import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.editor.markup.DocumentMarkupModel
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.RdHighlighterModel
import com.jetbrains.rd.ide.model.RdMarkupModel
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.daemon.syntax.textAttributesKeys
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class BackendMarkupHostTest {
  @TempDir
  lateinit var projectDir: Path

  @Test
  fun `a document's highlighters reach the client as they change, and all again on recovery`() {
    val project = Launcher().apply { load(projectDir) }.project
    val host = BackendMarkupHost.getInstance(RemoteAppSessionImpl(ClientId("guest"), Protocol("guest"), false))
    val document = DocumentImpl("fun main() = 1")
    val model = RdMarkupModel()
    val contributor = host.contribute(document, project, model)
    assertSame(contributor, host.getContributor(document, project))
    val markup = DocumentMarkupModel.forDocument(document, project, false)!!
    fun add(start: Int, end: Int, key: String) = markup.addRangeHighlighter(start, end).apply { textAttributesKeys = arrayOf(TextAttributesKey.createTextAttributesKey(key)) }
    fun shown() = model.highlighters.values.sortedBy { it.start }

    val keyword = add(0, 3, "KEYWORD")
    add(13, 14, "NUMBER")
    contributor.sync()
    assertEquals(listOf(RdHighlighterModel(0, 3, listOf("KEYWORD")), RdHighlighterModel(13, 14, listOf("NUMBER"))), shown())
    markup.removeHighlighter(keyword)
    add(4, 8, "FUNCTION")
    contributor.sync()
    assertEquals(listOf(RdHighlighterModel(4, 8, listOf("FUNCTION")), RdHighlighterModel(13, 14, listOf("NUMBER"))), shown())
    val ids = model.highlighters.keys.toSet()
    contributor.recoverMarkupState()
    assertEquals(2, model.highlighters.size)
    assertEquals(emptySet<Long>(), ids intersect model.highlighters.keys)
  }
}
