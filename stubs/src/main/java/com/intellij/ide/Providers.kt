// Stand-in for the host platform's copy, cut, paste and delete providers and IDE views.
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiElement

interface CopyProvider {
  fun performCopy(dataContext: DataContext)
  fun isCopyEnabled(dataContext: DataContext): Boolean
}

interface CutProvider {
  fun performCut(dataContext: DataContext)
  fun isCutEnabled(dataContext: DataContext): Boolean
}

interface PasteProvider {
  fun performPaste(dataContext: DataContext)
  fun isPasteEnabled(dataContext: DataContext): Boolean
}

interface DeleteProvider {
  fun deleteElement(dataContext: DataContext)
  fun canDeleteElement(dataContext: DataContext): Boolean
}

interface IdeView {
  val directories: Array<PsiDirectory>
  fun selectElement(element: PsiElement) {}
}
