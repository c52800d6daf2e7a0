// Stand-in for the host platform's project-view module helpers: module groups, unloaded modules and
// the modules that nodes stand for (none in this stand-in's projects).
package com.intellij.ide.projectView.impl

import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

class ModuleGroup(val groupPath: List<String>) {
  companion object {
    @JvmField val ARRAY_DATA_KEY = DataKey<Array<ModuleGroup>>("moduleGroup.array")
  }
}

object ProjectRootsUtil {
  @Suppress("UNUSED_PARAMETER")
  @JvmStatic fun findUnloadedModuleByContentRoot(root: VirtualFile, project: Project): String? = null
}

fun moduleContext(project: Project, value: Any?): Module? = value as? Module ?: ModuleManager.getInstance(project).modules.firstOrNull { it == value }

fun moduleContexts(project: Project, values: Array<out Any?>): List<Module> = values.mapNotNull { moduleContext(project, it) }
