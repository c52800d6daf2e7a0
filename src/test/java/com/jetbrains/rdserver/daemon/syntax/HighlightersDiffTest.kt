package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.RangeHighlighter
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class HighlightersDiffTest {
  private class Iterator(private val items: List<RangeHighlighter>) : THighlighterIterator<RangeHighlighter> {
    private var i = 0
    override fun atEnd() = i >= items.size
    override fun advance() { i++ }
    override fun getStart() = items[i].startOffset
    override fun getEnd() = items[i].endOffset
    override fun getCurrent() = items[i]
    override fun getTextAttributesKeys() = items[i].textAttributesKeys!!
    override fun dispose() {}
  }

  private fun h(start: Int, end: Int, key: String) =
    RangeHighlighter(start, end).apply { textAttributesKeys = arrayOf(TextAttributesKey.createTextAttributesKey(key)) }

  @Test
  fun `the diff keeps equal highlighters and lists the removed, added and changed ones`() {
    val kept = h(0, 5, "KEYWORD")
    val gone = h(2, 3, "STRING")
    val oldChanged = h(10, 15, "NUMBER")
    val newChanged = h(10, 15, "COMMENT")
    val added = h(20, 25, "KEYWORD")
    val (removed, addedOrChanged) = calculateDiff(Iterator(listOf(kept, gone, oldChanged)), Iterator(listOf(h(0, 5, "KEYWORD"), newChanged, added)))
    assertEquals(listOf(gone, oldChanged), removed)
    assertEquals(listOf(newChanged, added), addedOrChanged)
    assertEquals(listOf(kept), Iterator(listOf(kept)).toList())
  }
}
