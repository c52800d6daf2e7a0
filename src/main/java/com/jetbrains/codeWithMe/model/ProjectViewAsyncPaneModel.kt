package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ui.icons.IconModel
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

/** A node of a project-view pane as the client's asynchronous pane gets it; [path] is its file's, if it has one. */
data class RdProjectViewItem(val id: Int, val parentId: Int?, val name: String?, val isLeaf: Boolean, val path: String?)

/** The client asks to open nodes, with focus or not, in the editor's right split or not. */
class RdProjectViewAsyncNavigation(val ids: List<Int>, val requestFocus: Boolean, val openInRightSplit: Boolean)

/** Nodes of the project view dragged out of the IDE, onto the client's file system (no target node). */
class RdProjectViewToClientFsDndAction(val itemIds: List<Int>) : AbstractRdProjectViewDndAction(itemIds, -1)

/** The files the client receives for a drag out of the project view. */
class RdProjectViewDndFilesResult(val paths: List<String>) : AbstractRdProjectViewDndResult()

/** A clipboard operation on nodes, carried out by the backend. */
sealed class RdProjectViewClipboardAction {
  class Copy(val ids: List<Int>) : RdProjectViewClipboardAction()
  class Cut(val ids: List<Int>) : RdProjectViewClipboardAction()
  /** Pastes what was copied or cut under the node. */
  class Paste(val targetId: Int) : RdProjectViewClipboardAction()
  class Delete(val ids: List<Int>) : RdProjectViewClipboardAction()
}

/** A project-view pane that the backend shows on the client: its nodes by id, and the client's requests on them. */
class RdProjectViewAsyncPane(
  val id: String,
  val name: String,
  val weight: Int,
  val icon: IconModel?,
  val popupActionGroup: String?,
  val dndEnabled: Boolean,
) {
  val items = ViewableMap<Int, RdProjectViewItem>()
  val navigate = Signal<RdProjectViewAsyncNavigation>()
  val clipboard = Signal<RdProjectViewClipboardAction>()
  val dnd = RdCall<AbstractRdProjectViewDndAction, AbstractRdProjectViewDndResult>()
}
