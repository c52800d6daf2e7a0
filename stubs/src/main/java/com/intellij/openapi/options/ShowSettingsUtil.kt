// Stand-in for the host platform's settings dialogs: with no window toolkit of its own, it records
// what it was asked to show and reports it on the log.
package com.intellij.openapi.options

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project

interface Configurable : UnnamedConfigurable {
  val displayName: String? get() = javaClass.simpleName
  fun disposeUIResources() {}

  /** A settings page that puts a component above its content. */
  interface TopComponentProvider {
    fun getCenterComponent(controller: TopComponentController): javax.swing.JComponent
  }

  /** What the top component may change in the settings dialog. */
  interface TopComponentController {
    fun showProject(hasProject: Boolean)
  }
}

open class ConfigurableGroup(val displayName: String, val configurables: List<Configurable>)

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

/** A settings page without a name: its component and the life cycle of its values. */
interface UnnamedConfigurable {
  fun createComponent(): javax.swing.JComponent? = null
  val isModified: Boolean get() = false
  @Throws(ConfigurationException::class)
  fun apply() {}
  fun reset() {}
}

/** A settings page with an id that search and navigation find it by. */
interface SearchableConfigurable : Configurable {
  val id: String
}

class ConfigurationException(message: String?, val title: String? = null) : Exception(message) {
  val messageHtml: String get() = message ?: ""
}
