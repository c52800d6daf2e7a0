// Stand-in for the host platform's actions: the launcher registers the descriptor's actions by id.
package com.intellij.openapi.actionSystem

import java.util.concurrent.ConcurrentHashMap

abstract class AnAction {
  abstract fun actionPerformed(e: AnActionEvent)

  val templatePresentation: Presentation = Presentation()

  open fun update(e: AnActionEvent) {}
  open fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.EDT
}

class AnActionEvent(val place: String) {
  var dataContext: DataContext = DataContext.EMPTY_CONTEXT
    private set

  constructor(place: String, dataContext: DataContext) : this(place) {
    this.dataContext = dataContext
  }

  constructor(place: String, project: com.intellij.openapi.project.Project?) : this(place, DataContext { if (it == CommonDataKeys.PROJECT.name) project else null })

  constructor(place: String, vararg values: Pair<DataKey<*>, Any?>) : this(place, DataContext { id -> values.firstOrNull { it.first.name == id }?.second })

  val presentation = Presentation()

  fun <T> getData(key: DataKey<T>): T? = key.getData(dataContext)

  val project get() = CommonDataKeys.PROJECT.getData(dataContext)

  companion object {
    @JvmStatic fun createEvent(action: AnAction, dataContext: DataContext, presentation: Presentation?, place: String?,
                               uiKind: ActionUiKind, event: java.awt.event.InputEvent?): AnActionEvent =
      AnActionEvent(place ?: "", dataContext)
  }
}

/** Where an action is shown; NONE for one performed from code. */
class ActionUiKind private constructor() {
  companion object {
    @JvmField val NONE = ActionUiKind()
  }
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

  fun getActionIdList(prefix: String): List<String> = actions.keys.filter { it.startsWith(prefix) }.sorted()

  companion object {
    @JvmStatic fun getInstance(): ActionManager =
      com.intellij.openapi.application.ApplicationManager.getApplication().getService(ActionManager::class.java)
  }
}

enum class ActionUpdateThread { EDT, BGT }

interface ActionToolbar {
  val component: javax.swing.JComponent
}
