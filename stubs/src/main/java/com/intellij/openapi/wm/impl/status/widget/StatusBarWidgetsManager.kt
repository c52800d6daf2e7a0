// Stand-in for the host platform's status bar widgets of a project: a widget is shown while its factory is available.
package com.intellij.openapi.wm.impl.status.widget

import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.StatusBarWidgetFactory
import com.intellij.openapi.wm.WindowManager

class StatusBarWidgetsManager(private val project: Project) {
  fun updateWidget(factoryClass: Class<out StatusBarWidgetFactory>) {
    val statusBar = WindowManager.getInstance().getStatusBar(project) ?: return
    val factory = factoryClass.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
    if (factory.isAvailable(project)) statusBar.widgets.getOrPut(factory.getId()) { factory.createWidget(project) }
    else statusBar.widgets.remove(factory.getId())
  }
}
