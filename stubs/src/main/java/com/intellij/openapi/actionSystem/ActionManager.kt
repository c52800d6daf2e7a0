// Stand-in for the host platform's actions: the launcher registers the descriptor's actions by id.
package com.intellij.openapi.actionSystem

import java.util.concurrent.ConcurrentHashMap

abstract class AnAction {
  abstract fun actionPerformed(e: AnActionEvent)

  val templatePresentation: Presentation = Presentation()

  open fun update(e: AnActionEvent) {}
  open fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.EDT

  /** Performs the action when one of the shortcut's keys is pressed in [component], if its update leaves it enabled. */
  fun registerCustomShortcutSet(shortcutSet: ShortcutSet, component: javax.swing.JComponent?) {
    component ?: return
    val key = Any()
    shortcutSet.keyStrokes.forEach { component.getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(it, key) }
    component.actionMap.put(key, object : javax.swing.AbstractAction() {
      override fun actionPerformed(event: java.awt.event.ActionEvent) {
        val e = AnActionEvent.createEvent(com.intellij.ide.DataManager.getDataContext(component), null, "keyboard shortcut", ActionUiKind.NONE, null)
        update(e)
        if (e.presentation.isEnabled) actionPerformed(e)
      }
    })
  }
}

class AnActionEvent(val place: String) {
  var dataContext: DataContext = DataContext.EMPTY_CONTEXT
    private set

  constructor(place: String, dataContext: DataContext) : this(place) {
    this.dataContext = dataContext
  }

  constructor(place: String, project: com.intellij.openapi.project.Project?) : this(place, DataContext { if (it == CommonDataKeys.PROJECT.name) project else null })

  constructor(place: String, vararg values: Pair<DataKey<*>, Any?>) : this(place, DataContext { id -> values.firstOrNull { it.first.name == id }?.second })

  var presentation = Presentation()
    private set

  /** The input event that invoked the action, if any. */
  var inputEvent: java.awt.event.InputEvent? = null
    private set

  val actionManager: ActionManager get() = ActionManager.getInstance()

  fun <T> getData(key: DataKey<T>): T? = key.getData(dataContext)

  val project get() = CommonDataKeys.PROJECT.getData(dataContext)

  companion object {
    @JvmStatic fun createEvent(dataContext: DataContext, presentation: Presentation?, place: String, uiKind: ActionUiKind,
                               event: java.awt.event.InputEvent?): AnActionEvent =
      AnActionEvent(place, dataContext).also { e -> presentation?.let { e.presentation = it }; e.inputEvent = event }

    @JvmStatic fun createEvent(action: AnAction, dataContext: DataContext, presentation: Presentation?, place: String?,
                               uiKind: ActionUiKind, event: java.awt.event.InputEvent?): AnActionEvent =
      createEvent(dataContext, presentation, place ?: "", uiKind, event)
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

  /** Updates the presentations of the toolbar's actions; the stand-in toolbars hold no actions of their own. */
  fun updateActionsAsync() {}

  companion object {
    @JvmField val DEFAULT_MINIMUM_BUTTON_SIZE = java.awt.Dimension(22, 22)

    /** The toolbar whose component holds [component], if any. */
    @JvmStatic fun findToolbarBy(component: java.awt.Component?): ActionToolbar? =
      generateSequence(component) { it.parent }.filterIsInstance<ActionToolbar>().firstOrNull()
  }
}
