// Stand-in for the host platform's provider that removes modules from a project; this stand-in has no modules to remove.
package com.intellij.openapi.roots.ui.configuration.actions

import com.intellij.ide.DeleteProvider
import com.intellij.openapi.actionSystem.DataContext

class ModuleDeleteProvider private constructor() : DeleteProvider {
  override fun deleteElement(dataContext: DataContext) {}
  override fun canDeleteElement(dataContext: DataContext) = false

  companion object {
    private val instance = ModuleDeleteProvider()
    @JvmStatic fun getInstance(): ModuleDeleteProvider = instance
  }
}
