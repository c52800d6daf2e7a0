// Stand-in for the host platform's projects: a folder opened as a project, with its own services.
package com.intellij.openapi.project

import com.intellij.openapi.components.ComponentManagerImpl
import com.intellij.openapi.util.Disposable
import java.nio.file.Path
import java.util.concurrent.CopyOnWriteArrayList

open class Project(val basePath: String?, val name: String) : ComponentManagerImpl(), Disposable, com.intellij.openapi.extensions.AreaInstance {
  @Volatile
  var isDisposed: Boolean = false
    private set

  val isDefault: Boolean get() = basePath == null

  override fun dispose() {
    isDisposed = true
  }

  override fun toString() = "Project($name, $basePath)"
}

open class ProjectManager {
  val defaultProject: Project by lazy { Project(null, "Default") }

  @get:JvmName("openProjectList")
  val openProjects: MutableList<Project> = CopyOnWriteArrayList()

  fun getOpenProjects(): Array<Project> = openProjects.toTypedArray()

  /** Opens the folder as a project, or returns the one already open there. */
  fun loadAndOpenProject(path: Path): Project {
    val basePath = path.toAbsolutePath().normalize().toString()
    return openProjects.firstOrNull { it.basePath == basePath }
           ?: Project(basePath, path.fileName?.toString() ?: basePath).also { openProjects.add(it) }
  }

  companion object {
    @JvmStatic fun getInstance(): ProjectManager =
      com.intellij.openapi.application.ApplicationManager.getApplication().getService(ProjectManager::class.java)
  }
}

/** An action that stays available while indexes are being built. */
abstract class DumbAwareAction : com.intellij.openapi.actionSystem.AnAction()
