// Stand-in for the platform's generated actions model: the host's action registry as a client sees it.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Signal

data class ActionRegistrationModel(val id: String, val text: String?, val description: String?, val isGroup: Boolean)

data class PresentationModel(val text: String?, val description: String?, val isEnabled: Boolean, val isVisible: Boolean)

data class ActionIdAndPresentationModel(val id: String, val presentation: PresentationModel)

data class GroupIdAndChildrenModel(val id: String, val children: List<ActionRegistrationModel>)

class AsyncActionUpdateRequest(val actionId: String, val place: String)

class AsyncActionRearrangeRequest(val groupId: String, val place: String, val actionIds: List<String>)

class ActionComponentRequest(val actionId: String, val place: String)

data class AsyncActionGroupExpandResponse(
  val presentations: List<ActionIdAndPresentationModel>,
  val children: List<GroupIdAndChildrenModel>,
  val inlineActions: List<GroupIdAndChildrenModel>,
)

class AsyncActionsModel {
  val registerActions = Signal<List<ActionRegistrationModel>>()
  val getChildren = RdCall<AsyncActionUpdateRequest, List<ActionRegistrationModel>>()
  val updateAction = RdCall<AsyncActionUpdateRequest, PresentationModel>()
  val expandGroup = RdCall<AsyncActionUpdateRequest, AsyncActionGroupExpandResponse>()
  val rearrangeActions = RdCall<AsyncActionRearrangeRequest, AsyncActionGroupExpandResponse>()
  val getComponent = RdCall<ActionComponentRequest, BeControl>()
}
