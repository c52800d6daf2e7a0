// Stand-in for the host platform's file editor providers: each makes editors of one type.
package com.intellij.openapi.fileEditor

interface FileEditorProvider {
  val editorTypeId: String
}
