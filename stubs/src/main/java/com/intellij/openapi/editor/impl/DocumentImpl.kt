// Stand-in for the host platform's document implementation: a text (with \n line breaks) that may
// be read-only.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.Document

class DocumentImpl(override val text: String, @Suppress("UNUSED_PARAMETER") acceptSlashR: Boolean = false) : Document {
  private val lineStarts: IntArray = (listOf(0) + text.indices.filter { text[it] == '\n' }.map { it + 1 }).toIntArray()
  var isWritable: Boolean = true
    private set

  fun setReadOnly(readOnly: Boolean) { isWritable = !readOnly }

  override val lineCount: Int get() = if (text.isEmpty()) 0 else lineStarts.size
  override fun getLineStartOffset(line: Int): Int = lineStarts[line]
  override fun getLineEndOffset(line: Int): Int = if (line + 1 < lineStarts.size) lineStarts[line + 1] - 1 else text.length
}
