// Stand-in for the host platform's window manager: the status bar of a project's frame; a headless host has no frames.
package com.intellij.openapi.wm

import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

interface StatusBarWidget {
  fun ID(): String
}

open class StatusBar(val project: Project? = null) {
  val widgets: MutableMap<String, StatusBarWidget> = ConcurrentHashMap()
}

interface StatusBarWidgetFactory {
  fun getId(): String
  fun isAvailable(project: Project): Boolean = true
  fun createWidget(project: Project): StatusBarWidget
}

open class WindowManager {
  private val statusBars = ConcurrentHashMap<Project, StatusBar>()

  /** Opens a frame for the project, with its status bar. */
  fun openFrame(project: Project): StatusBar = statusBars.computeIfAbsent(project) { StatusBar(it) }

  fun getStatusBar(project: Project): StatusBar? = statusBars[project]

  fun getMostRecentFocusedWindow(): java.awt.Window? =
    java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().focusedWindow

  companion object {
    @JvmStatic fun getInstance(): WindowManager =
      com.intellij.openapi.application.ApplicationManager.getApplication().getService(WindowManager::class.java)
  }
}
