// Stand-in for the host platform's hidden container that keeps components shown remotely in a hierarchy.
package com.intellij.ide.ui

import com.intellij.openapi.project.Project
import java.util.WeakHashMap
import javax.swing.JComponent
import javax.swing.JPanel

class ShowingContainer private constructor() {
  private val panel = JPanel()

  val components: List<JComponent> get() = panel.components.filterIsInstance<JComponent>()

  fun add(component: JComponent) {
    panel.add(component)
  }

  fun remove(component: JComponent) {
    panel.remove(component)
  }

  companion object {
    private val containers = WeakHashMap<Project?, ShowingContainer>()
    @JvmStatic fun getInstance(project: Project?): ShowingContainer = synchronized(containers) { containers.getOrPut(project) { ShowingContainer() } }
  }
}
