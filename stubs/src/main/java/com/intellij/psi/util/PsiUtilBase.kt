// Stand-in for the host platform's PSI helpers: the file of an editor's document.
package com.intellij.psi.util

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiDocumentManager
import com.intellij.psi.PsiFile

object PsiUtilBase {
  @JvmStatic fun getPsiFileInEditor(editor: Editor, project: Project?): PsiFile? =
    if (project == null || project.isDisposed || editor.isDisposed) null else PsiDocumentManager.getInstance(project).getPsiFile(editor.document)
}

object PsiUtilCore {
  /** The PSI of a file or directory on disk. */
  @JvmStatic fun findFileSystemItem(project: Project?, file: com.intellij.openapi.vfs.VirtualFile?): com.intellij.psi.PsiFileSystemItem? {
    if (project == null || file == null) return null
    return if (file.isDirectory) com.intellij.psi.PsiDirectory(project, file)
    else PsiFile(project, com.intellij.openapi.editor.impl.DocumentImpl(java.io.File(file.path).readText()), file)
  }
}
