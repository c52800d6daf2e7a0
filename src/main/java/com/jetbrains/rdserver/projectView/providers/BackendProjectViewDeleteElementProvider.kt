package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.DeleteProvider
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.psi.PsiFileSystemItem
import java.io.File

/** Deletes the files and directories selected in a client's project view. */
object BackendProjectViewDeleteElementProvider : DeleteProvider {
  private fun selected(dataContext: DataContext) =
    LangDataKeys.PSI_ELEMENT_ARRAY.getData(dataContext).orEmpty().filterIsInstance<PsiFileSystemItem>()

  override fun deleteElement(dataContext: DataContext) {
    selected(dataContext).forEach { File(it.virtualFile.path).deleteRecursively() }
  }

  override fun canDeleteElement(dataContext: DataContext): Boolean = selected(dataContext).isNotEmpty()
}
