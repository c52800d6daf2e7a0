package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.CustomComponentAction
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSessionImpl
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.rd.util.setSuspendPreserveClientId
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.actions.toModel
import com.jetbrains.rd.ide.model.ActionComponentRequest
import com.jetbrains.rd.ide.model.ActionIdAndPresentationModel
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionGroupExpandResponse
import com.jetbrains.rd.ide.model.AsyncActionRearrangeRequest
import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest
import com.jetbrains.rd.ide.model.AsyncActionsModel
import com.jetbrains.rd.ide.model.GroupIdAndChildrenModel
import com.jetbrains.rd.ide.model.PresentationModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import kotlinx.coroutines.coroutineScope

/** Answers one client's questions about host actions: a group's children, an action's presentation, a group expanded, an action's own component. */
class BackendAsyncActionHost(private val session: ClientAppSession) {
  private val converter = BackendActionConverter()
  private val options = BackendActionConverter.Options(session)

  fun bindWithModel(model: AsyncActionsModel) {
    model.getChildren.setSuspendPreserveClientId { _, request -> coroutineScope { BackendAsyncActionHostBindWithModelClosure1x1(this@BackendAsyncActionHost, request)(this) } }
    model.updateAction.setSuspendPreserveClientId { _, request -> coroutineScope { BackendAsyncActionHostBindWithModelClosure2x1(this@BackendAsyncActionHost, request)(this) } }
    model.expandGroup.setSuspendPreserveClientId { _, request -> coroutineScope { BackendAsyncActionHostBindWithModelClosure3x1(this@BackendAsyncActionHost, request)(this) } }
    model.rearrangeActions.setSuspendPreserveClientId { _, request -> coroutineScope { BackendAsyncActionHostBindWithModelClosure4x1(this@BackendAsyncActionHost, request)(this) } }
    model.getComponent.setSuspendPreserveClientId(BackendAsyncActionHostBindWithModelClosure5(this))
  }

  private fun action(id: String): AnAction = ActionManager.getInstance().getAction(id) ?: throw IllegalStateException("No action $id")

  private fun group(id: String): ActionGroup = action(id) as? ActionGroup ?: throw IllegalStateException("$id is no group")

  suspend fun getChildren(request: AsyncActionUpdateRequest): List<ActionRegistrationModel> {
    val group = group(request.actionId)
    val updateSession = SuspendingUpdateSessionImpl(request.place)
    val children = if (group is CompositeIdWrapperGroup) group.getChildrenFlatList(updateSession) else updateSession.childrenEx(group)
    return children.mapNotNull { converter.createModel(it, options) }
  }

  suspend fun updateAction(request: AsyncActionUpdateRequest): PresentationModel {
    val action = action(request.actionId)
    return SuspendingUpdateSessionImpl(request.place).presentation(action).toModel(action, session)
  }

  /** The group's children, with their presentations, as the update session gathered them. */
  suspend fun expandGroup(request: AsyncActionUpdateRequest): AsyncActionGroupExpandResponse {
    val group = group(request.actionId)
    val updateSession = SuspendingUpdateSessionImpl(request.place)
    updateSession.childrenEx(group).forEach { updateSession.presentation(it) }
    val (presentations, children, inlineActions) = dumpUpdateSessionCaches(updateSession, session, converter, options, group)
    return AsyncActionGroupExpandResponse(presentations, children, inlineActions)
  }

  /** The group's children in the order the client asks for, those it does not name after them. */
  suspend fun rearrangeActions(request: AsyncActionRearrangeRequest): AsyncActionGroupExpandResponse {
    val updateSession = SuspendingUpdateSessionImpl(request.place)
    val children = updateSession.childrenEx(group(request.groupId))
    val ordered = children.sortedBy { child -> request.actionIds.indexOf(BackendActionIdProvider.getId(child, session)).let { if (it < 0) Int.MAX_VALUE else it } }
    val presentations = ordered.mapNotNull { child ->
      BackendActionIdProvider.getId(child, session)?.let { ActionIdAndPresentationModel(it, updateSession.presentation(child).toModel(child, session)) }
    }
    return AsyncActionGroupExpandResponse(presentations, listOf(GroupIdAndChildrenModel(request.groupId, ordered.mapNotNull { converter.createModel(it, options) })), emptyList())
  }

  suspend fun getComponent(lifetime: Lifetime, request: ActionComponentRequest): BeControl {
    val action = action(request.actionId)
    val component = (action as? CustomComponentAction ?: throw IllegalStateException("${request.actionId} has no component of its own"))
      .createCustomComponent(SuspendingUpdateSessionImpl(request.place).presentation(action), request.place)
    return component.toBeModel(TrackOptions(session), lifetime)
  }

  companion object {
    @JvmStatic
    fun getInstance(session: ClientAppSession): BackendAsyncActionHost =
      session.getService(BackendAsyncActionHost::class.java) ?: error("${session.clientId} holds no per-client services")
  }
}
