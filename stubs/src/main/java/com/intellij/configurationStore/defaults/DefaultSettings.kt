// Stand-in for the host platform's restore of default settings: it records each restore.
package com.intellij.configurationStore.defaults

import com.intellij.openapi.project.Project
import java.util.concurrent.CopyOnWriteArrayList

interface DefaultSettingsService {
  fun restoreDefaultSettings(project: Project?)
}

object DefaultSettingsHelper {
  /** The projects (null: the application) whose settings were restored. */
  @JvmField val restored: MutableList<Project?> = CopyOnWriteArrayList()

  @JvmStatic fun restoreDefaultSettings(project: Project?) {
    restored.add(project)
  }
}
