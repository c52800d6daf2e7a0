// Stand-in for the host platform's dumb mode: this stand-in never indexes, so every action is usable.
package com.intellij.openapi.project

import java.util.WeakHashMap

class DumbService private constructor() {
  val isDumb: Boolean get() = false

  @Suppress("UNUSED_PARAMETER")
  fun isUsableInCurrentContext(action: Any?): Boolean = !isDumb

  companion object {
    private val services = WeakHashMap<Project, DumbService>()
    @JvmStatic fun getInstance(project: Project): DumbService = synchronized(services) { services.getOrPut(project) { DumbService() } }
  }
}
