// Stand-in for the host platform's editor implementation: plain caret and selection over a document,
// shown in an editor component inside a scroll pane.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.CaretModel
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.EditorKind
import com.intellij.openapi.editor.SelectionModel
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.UserDataHolderBase
import javax.swing.JComponent
import javax.swing.JScrollPane

class EditorImpl(override val document: Document, override val project: Project?, override val editorKind: EditorKind = EditorKind.MAIN_EDITOR) : UserDataHolderBase(), Editor {
  override val caretModel = object : CaretModel {
    override var offset = 0
    override fun moveToOffset(offset: Int) { this.offset = offset.coerceIn(0, document.textLength) }
  }

  override val selectionModel = object : SelectionModel {
    override var selectionStart = 0
    override var selectionEnd = 0
    override fun setSelection(startOffset: Int, endOffset: Int) { selectionStart = startOffset; selectionEnd = endOffset }
    override fun removeSelection() { selectionStart = caretModel.offset; selectionEnd = caretModel.offset }
  }

  override var isDisposed = false
    private set

  override val markupModel = com.intellij.openapi.editor.markup.MarkupModel(document)

  val contentComponent = EditorComponentImpl(this)
  val scrollPane = JScrollPane(contentComponent)
  private val panel = javax.swing.JPanel(java.awt.BorderLayout()).apply { add(scrollPane) }
  override val component: JComponent get() = panel

  @Volatile
  var isPaintingSuppressed = false
    private set

  fun suppressPainting(suppress: Boolean) {
    isPaintingSuppressed = suppress
  }

  fun release() {
    isDisposed = true
  }

  /** Lines and columns of plain text: the visual position is the logical one. */
  fun visualToLogicalPosition(position: com.intellij.openapi.editor.VisualPosition) =
    com.intellij.openapi.editor.LogicalPosition(position.line, position.column, position.leansRight)

  /** A fixed cell of 8 by 16 pixels per character. */
  fun xyToLogicalPosition(point: java.awt.Point) = com.intellij.openapi.editor.LogicalPosition(point.y / 16, point.x / 8)
}

class EditorComponentImpl(val editor: EditorImpl) : JComponent()
