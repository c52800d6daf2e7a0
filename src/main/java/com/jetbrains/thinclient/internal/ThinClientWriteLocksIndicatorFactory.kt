package com.jetbrains.thinclient.internal

import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.StatusBarWidget
import com.intellij.openapi.wm.StatusBarWidgetFactory
import com.intellij.util.application

/** The status bar indicator of the backend's write locks, shown in internal mode. */
class ThinClientWriteLocksIndicatorFactory : StatusBarWidgetFactory {
  override fun getId(): String = ThinClientWriteLocksIndicatorFactory::class.java.name

  override fun isAvailable(project: Project): Boolean = application.isInternal

  override fun createWidget(project: Project): StatusBarWidget = object : StatusBarWidget {
    override fun ID(): String = getId()
  }
}
