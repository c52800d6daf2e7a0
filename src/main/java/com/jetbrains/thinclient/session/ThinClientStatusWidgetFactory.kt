package com.jetbrains.thinclient.session

import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.StatusBarWidget
import com.intellij.openapi.wm.StatusBarWidgetFactory

/** The status bar widget of the connection to the backend, shown while there is one. */
class ThinClientStatusWidgetFactory : StatusBarWidgetFactory {
  override fun getId(): String = ThinClientStatusWidgetFactory::class.java.name

  override fun isAvailable(project: Project): Boolean = ThinClientSessionManager.getCurrentConnection() != null

  override fun createWidget(project: Project): StatusBarWidget = object : StatusBarWidget {
    override fun ID(): String = getId()
  }
}
