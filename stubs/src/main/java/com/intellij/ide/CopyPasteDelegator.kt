// Stand-in for the host platform's copy-paste delegator: copy, cut and paste of the selected PSI
// elements of a view, through one shared clipboard of elements.
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import javax.swing.JComponent

abstract class CopyPasteDelegator(val project: Project, val component: JComponent) {
  protected abstract fun getSelectedElements(): Array<PsiElement>

  val copyProvider: CopyProvider = object : CopyProvider {
    override fun performCopy(dataContext: DataContext) = PsiClipboard.put(getSelectedElements().toList(), cut = false)
    override fun isCopyEnabled(dataContext: DataContext) = getSelectedElements().isNotEmpty()
  }

  val cutProvider: CutProvider = object : CutProvider {
    override fun performCut(dataContext: DataContext) = PsiClipboard.put(getSelectedElements().toList(), cut = true)
    override fun isCutEnabled(dataContext: DataContext) = getSelectedElements().isNotEmpty()
  }

  val pasteProvider: PasteProvider = object : PasteProvider {
    override fun performPaste(dataContext: DataContext) { PsiClipboard.take() }
    override fun isPasteEnabled(dataContext: DataContext) = PsiClipboard.elements.isNotEmpty()
  }
}

object PsiClipboard {
  @Volatile var elements: List<PsiElement> = emptyList()
    private set
  @Volatile var isCut = false
    private set

  fun put(elements: List<PsiElement>, cut: Boolean) {
    this.elements = elements
    isCut = cut
  }

  fun take(): List<PsiElement> = elements.also { if (isCut) elements = emptyList() }
}
