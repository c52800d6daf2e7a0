// Stand-in for the host platform's settings dialogs: with no window toolkit of its own, it records
// what it was asked to show and reports it on the log.
package com.intellij.openapi.options

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project

interface Configurable {
  val displayName: String? get() = javaClass.simpleName
  fun disposeUIResources() {}
}

class ConfigurableGroup(val displayName: String, val configurables: List<Configurable>)

open class ShowSettingsUtil {
  val shown = ArrayList<String>()

  open fun editConfigurable(project: Project?, configurable: Configurable): Boolean {
    show("${configurable.displayName}")
    return true
  }

  open fun showSettingsDialog(project: Project?, vararg groups: ConfigurableGroup) {
    show(groups.joinToString { it.displayName })
  }

  private fun show(what: String) {
    shown.add(what)
    Logger.getInstance(ShowSettingsUtil::class.java).info("settings dialog: $what")
  }

  companion object {
    @JvmStatic fun getInstance(): ShowSettingsUtil =
      com.intellij.openapi.application.ApplicationManager.getApplication().getService(ShowSettingsUtil::class.java)
  }
}
