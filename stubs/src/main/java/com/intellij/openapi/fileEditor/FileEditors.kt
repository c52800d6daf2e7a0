// Stand-in for the host platform's file editors: an editor of one file, made by a provider of one type.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.vfs.VirtualFile

interface FileEditor {
  val name: String
  val file: VirtualFile?
}

interface FileEditorProvider {
  val editorTypeId: String
}
