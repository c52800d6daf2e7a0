// Stand-in for the host platform's modules: this stand-in's projects have none, and none unloaded.
package com.intellij.openapi.module

import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import java.util.WeakHashMap

interface Module {
  val name: String
  val moduleFilePath: String
}

class UnloadedModuleDescription(val name: String)

class ModuleManager private constructor() {
  val modules: List<Module> = emptyList()

  fun getUnloadedModuleDescription(name: String): UnloadedModuleDescription? = null

  companion object {
    private val managers = WeakHashMap<Project, ModuleManager>()
    @JvmStatic fun getInstance(project: Project): ModuleManager = synchronized(managers) { managers.getOrPut(project) { ModuleManager() } }
  }
}

object ModuleUtilCore {
  @JvmStatic fun findModuleForPsiElement(element: PsiElement): Module? =
    ModuleManager.getInstance(element.project).modules.firstOrNull()
}
