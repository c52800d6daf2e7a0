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
    fun isAvailable(): Boolean = true
  }

  /** What the top component may change in the settings dialog. */
  interface TopComponentController {
    fun showProject(hasProject: Boolean)
    /** Shows a component at the left of the top bar; a controller without one ignores it. */
    fun setLeftComponent(component: javax.swing.JComponent?) {}
    /** Shows or hides progress in the top bar; a controller without one ignores it. */
    fun showProgress(start: Boolean) {}
  }

  /** A page that belongs to the application or to a project, decided per instance. */
  interface VariableProjectAppLevel {
    fun isProjectLevel(): Boolean
  }

  /** The dialog puts the page's component in no scroll pane of its own. */
  interface NoScroll

  /** The dialog puts no margin around the page's component. */
  interface NoMargin

  /** A page that stands for a page of another class, and says whether it may be cast to it. */
  interface ClassCastChecker {
    fun <T> tryToCast(type: Class<T>): Boolean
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
