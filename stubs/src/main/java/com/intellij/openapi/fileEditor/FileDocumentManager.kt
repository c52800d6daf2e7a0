// Stand-in for the host platform's file-document manager. The stand-in platform opens no documents,
// so there is never an unsaved one to write.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.application.ApplicationManager

open class FileDocumentManager {
  open fun saveAllDocuments() {}

  open fun getFile(@Suppress("UNUSED_PARAMETER") document: com.intellij.openapi.editor.Document): com.intellij.openapi.vfs.VirtualFile? = null

  companion object {
    @JvmStatic fun getInstance(): FileDocumentManager = ApplicationManager.getApplication().getService(FileDocumentManager::class.java)
  }
}
