// Stand-in for the host platform's documents: text split into lines.
package com.intellij.openapi.editor

import com.intellij.openapi.util.UserDataHolder

interface Document : UserDataHolder {
  val text: String
  val textLength: Int get() = text.length
  fun setText(text: CharSequence)

  private val lineStarts: List<Int> get() = listOf(0) + text.indices.filter { text[it] == '\n' }.map { it + 1 }
  val lineCount: Int get() = if (text.isEmpty()) 0 else lineStarts.size
  fun getLineStartOffset(line: Int): Int = lineStarts[line]
  fun getLineEndOffset(line: Int): Int = lineStarts.let { if (line + 1 < it.size) it[line + 1] - 1 else text.length }
}
