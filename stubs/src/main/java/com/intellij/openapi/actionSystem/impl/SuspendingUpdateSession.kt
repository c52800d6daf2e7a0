// Stand-in for the host platform's suspending action-update sessions: the children of a group, as the
// session expands it.
package com.intellij.openapi.actionSystem.impl

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction

interface SuspendingUpdateSession

interface SuspendingUpdateSessionInternal : SuspendingUpdateSession {
  suspend fun childrenEx(group: ActionGroup): List<AnAction>
}

/** Expands a group by asking it for its children. */
class SuspendingUpdateSessionImpl : SuspendingUpdateSessionInternal {
  override suspend fun childrenEx(group: ActionGroup): List<AnAction> = group.getChildren(null).toList()
}
