// Stand-in for the host platform's PSI document manager: one PSI file per document.
package com.intellij.psi

import com.intellij.openapi.editor.Document
import com.intellij.openapi.project.Project
import java.util.WeakHashMap

class PsiDocumentManager private constructor(private val project: Project) {
  private val files = WeakHashMap<Document, PsiFile>()

  fun getPsiFile(document: Document): PsiFile = synchronized(files) { files.getOrPut(document) { PsiFile(project, document) } }

  companion object {
    private val managers = WeakHashMap<Project, PsiDocumentManager>()
    @JvmStatic fun getInstance(project: Project): PsiDocumentManager = synchronized(managers) { managers.getOrPut(project) { PsiDocumentManager(project) } }
  }
}
