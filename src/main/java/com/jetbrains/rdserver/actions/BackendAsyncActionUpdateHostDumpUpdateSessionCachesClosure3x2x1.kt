package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSession
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSessionInternal
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.actions.toModel
import com.jetbrains.rd.ide.model.ActionIdAndPresentationModel
import com.jetbrains.rd.ide.model.GroupIdAndChildrenModel
import kotlinx.coroutines.CoroutineScope

// Updates the presentation of an expanded group whose presentation the session had not cached
internal class BackendAsyncActionUpdateHostDumpUpdateSessionCachesClosure3x2x1(
  private val childrenMap: Map<String, AnAction>,
  private val groupInfo: GroupIdAndChildrenModel,
  private val updateSession: SuspendingUpdateSession,
  private val session: ClientAppSession,
) : suspend (CoroutineScope) -> ActionIdAndPresentationModel {
  override suspend fun invoke(scope: CoroutineScope): ActionIdAndPresentationModel {
    val group = childrenMap.getValue(groupInfo.id)
    val presentation = (updateSession as SuspendingUpdateSessionInternal).presentation(group)
    return ActionIdAndPresentationModel(groupInfo.id, presentation.toModel(group, session))
  }
}
