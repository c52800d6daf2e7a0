// Stand-in for the host platform's startup manager: the launcher opens a project fully before
// anybody asks, so work waiting for the project's initialisation runs at once.
package com.intellij.openapi.startup

import com.intellij.openapi.project.Project

class StartupManager private constructor() {
  fun runWhenProjectIsInitialized(action: Runnable) = action.run()

  companion object {
    private val instance = StartupManager()
    @JvmStatic fun getInstance(@Suppress("UNUSED_PARAMETER") project: Project): StartupManager = instance
  }
}
