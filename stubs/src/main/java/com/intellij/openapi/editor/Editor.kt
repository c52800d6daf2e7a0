// Stand-in for the host platform's editors: a document with one caret and a selection, shown in a component.
package com.intellij.openapi.editor

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.UserDataHolder
import javax.swing.JComponent


interface CaretModel {
  val offset: Int
  fun moveToOffset(offset: Int)
}

interface SelectionModel {
  val selectionStart: Int
  val selectionEnd: Int
  fun hasSelection(): Boolean = selectionStart != selectionEnd
  fun setSelection(startOffset: Int, endOffset: Int)
  fun removeSelection()
}

enum class EditorKind { UNTYPED, MAIN_EDITOR, CONSOLE, PREVIEW, DIFF }

interface Editor : UserDataHolder {
  val document: Document
  val caretModel: CaretModel
  val selectionModel: SelectionModel
  val project: Project?
  val isDisposed: Boolean
  val component: JComponent
  val editorKind: EditorKind
  val markupModel: com.intellij.openapi.editor.markup.MarkupModel
}
