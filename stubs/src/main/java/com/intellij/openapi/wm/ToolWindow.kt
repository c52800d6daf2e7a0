// Stand-in for the host platform's tool windows and their manager: a project's tool windows by id.
package com.intellij.openapi.wm

import com.intellij.openapi.project.Project
import com.intellij.ui.content.ContentManager
import java.util.concurrent.ConcurrentHashMap

interface ToolWindow {
  val id: String
  /** The content manager, or null while the tool window's content has not been created. */
  val contentManagerIfCreated: ContentManager?
}

open class ToolWindowManager(private val project: Project) {
  private val toolWindows = ConcurrentHashMap<String, ToolWindow>()

  val toolWindowIds: Array<String> get() = toolWindows.keys.toTypedArray()

  fun getToolWindow(id: String?): ToolWindow? = id?.let { toolWindows[it] }

  fun registerToolWindow(toolWindow: ToolWindow) {
    toolWindows[toolWindow.id] = toolWindow
  }

  companion object {
    @JvmStatic fun getInstance(project: Project): ToolWindowManager = project.getService(ToolWindowManager::class.java)
  }
}
