// Stand-in for the host platform's actions: the launcher registers the descriptor's actions by id.
package com.intellij.openapi.actionSystem

import java.util.concurrent.ConcurrentHashMap

abstract class AnAction {
  abstract fun actionPerformed(e: AnActionEvent)
  open fun update(e: AnActionEvent) {}
  open fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.EDT
}

class AnActionEvent(val place: String) {
  val presentation = Presentation()
  private val data = HashMap<DataKey<*>, Any?>()

  constructor(place: String, vararg values: Pair<DataKey<*>, Any?>) : this(place) { data.putAll(values) }

  @Suppress("UNCHECKED_CAST")
  fun <T> getData(key: DataKey<T>): T? = data[key] as T?

  val project: com.intellij.openapi.project.Project? get() = getData(CommonDataKeys.PROJECT)
}

open class ActionManager {
  private val actions = ConcurrentHashMap<String, AnAction>()

  fun registerAction(id: String, action: AnAction) {
    actions[id] = action
  }

  fun getAction(id: String?): AnAction? = id?.let { actions[it] }

  fun getId(action: AnAction): String? = actions.entries.firstOrNull { it.value === action }?.key

  /** Performs the action at once; returns false when there is no action. */
  fun tryToExecute(action: AnAction?, place: String): Boolean {
    action ?: return false
    action.actionPerformed(AnActionEvent(place))
    return true
  }

  companion object {
    @JvmStatic fun getInstance(): ActionManager =
      com.intellij.openapi.application.ApplicationManager.getApplication().getService(ActionManager::class.java)
  }
}

enum class ActionUpdateThread { EDT, BGT }

class Presentation {
  var isEnabled: Boolean = true
  var isVisible: Boolean = true
  var text: String? = null
}

class DataKey<T>(val name: String) {
  companion object {
    @JvmStatic fun <T> create(name: String): DataKey<T> = DataKey(name)
  }
}

object CommonDataKeys {
  @JvmField val PROJECT: DataKey<com.intellij.openapi.project.Project> = DataKey.create("project")
}

open class ActionGroup : AnAction() {
  override fun actionPerformed(e: AnActionEvent) {}
}

open class DefaultActionGroup : ActionGroup()

interface ActionToolbar {
  val component: javax.swing.JComponent
}
