// Stand-in for the host platform's copy, cut, paste and delete providers.
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext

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
