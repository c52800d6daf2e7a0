// Stand-in for the host platform's editor hyperlinks: the text of a document line.
package com.intellij.execution.impl

import com.intellij.openapi.editor.Document

object EditorHyperlinkSupport {
  @JvmStatic fun getLineText(document: Document, lineNumber: Int, includeEol: Boolean): String {
    val end = document.getLineEndOffset(lineNumber)
    return document.text.substring(document.getLineStartOffset(lineNumber), if (includeEol && end < document.text.length) end + 1 else end)
  }
}
