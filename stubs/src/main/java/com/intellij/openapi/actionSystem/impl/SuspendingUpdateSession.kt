// Stand-in for the host platform's suspending action-update sessions: the children of a group, as the
// session expands it.
package com.intellij.openapi.actionSystem.impl

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation

interface SuspendingUpdateSession

interface SuspendingUpdateSessionInternal : SuspendingUpdateSession {
  suspend fun childrenEx(group: ActionGroup): List<AnAction>
  suspend fun presentation(action: AnAction): Presentation
  /** Each cached result: the action, the kind of result ("children" or "presentation") and the result. */
  fun visitCaches(visitor: (AnAction, String, Any) -> Unit)
}

/** Expands groups by asking them for their children and updates actions' presentations, keeping each result. */
class SuspendingUpdateSessionImpl(private val place: String = "") : SuspendingUpdateSessionInternal {
  private val caches = java.util.concurrent.ConcurrentHashMap<Pair<AnAction, String>, Any>()

  override suspend fun childrenEx(group: ActionGroup): List<AnAction> =
    caches.getOrPut(group to "children") { group.getChildren(AnActionEvent(place)).toList() }.let { @Suppress("UNCHECKED_CAST") (it as List<AnAction>) }

  override suspend fun presentation(action: AnAction): Presentation = caches.getOrPut(action to "presentation") {
    val event = AnActionEvent(place)
    event.presentation.text = action.templatePresentation.text
    event.presentation.description = action.templatePresentation.description
    action.update(event)
    event.presentation
  } as Presentation

  override fun visitCaches(visitor: (AnAction, String, Any) -> Unit) = caches.forEach { (key, value) -> visitor(key.first, key.second, value) }
}
