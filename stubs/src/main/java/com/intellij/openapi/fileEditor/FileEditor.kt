// Stand-in for the host platform's file editors; a text editor holds an editor.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.editor.Editor

interface FileEditor

interface TextEditor : FileEditor {
  val editor: Editor
}
