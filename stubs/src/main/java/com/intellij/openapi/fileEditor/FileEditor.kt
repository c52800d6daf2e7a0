// Stand-in for the host platform's file editors; a text editor holds an editor.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.editor.Editor

interface FileEditor {
  val name: String get() = javaClass.simpleName
  val file: com.intellij.openapi.vfs.VirtualFile? get() = null
}

interface TextEditor : FileEditor {
  val editor: Editor
}
