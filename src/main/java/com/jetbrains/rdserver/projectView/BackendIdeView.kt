package com.jetbrains.rdserver.projectView

import com.intellij.ide.IdeView
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiFileSystemItem

/** The directories of a client's selection, where new files go: the selected directories and those of the selected files. */
class BackendIdeView(private val selection: () -> List<PsiFileSystemItem>?) : IdeView {
  override val directories: Array<PsiDirectory>
    get() = selection().orEmpty().mapNotNull { it as? PsiDirectory ?: (it as? PsiFile)?.containingDirectory }.distinctBy { it.virtualFile }.toTypedArray()
}
