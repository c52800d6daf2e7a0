package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDSource
import com.intellij.ide.dnd.DnDTarget
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.EDT
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndResult
import com.jetbrains.codeWithMe.model.RdProjectViewToClientFsDndAction
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import com.intellij.openapi.rd.createLifetime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.awt.Point
import java.awt.dnd.DragSourceDropEvent

/** What a drag carries. */
sealed class ThinClientDndAttachedObject {
  /** Nodes of a project-view pane, by id. */
  class ProjectViewItems(val ids: List<Int>) : ThinClientDndAttachedObject()
}

/** Drags the selected nodes of a pane; dropped outside the IDE window, they go to the client's file system. */
class ThinClientDnDSource(val pane: ThinClientProjectViewPane) : DnDSource {
  @Volatile
  private var dragged: ThinClientDndAttachedObject.ProjectViewItems? = null

  private fun selectedIds(): List<Int> = pane.getSelectedNodes(ThinClientProjectViewNode::class.java).map { it.id }

  override fun canStartDragging(dragOrigin: Point): Boolean = selectedIds().isNotEmpty()

  override fun startDragging(dragOrigin: Point): Any = ThinClientDndAttachedObject.ProjectViewItems(selectedIds()).also { dragged = it }

  override fun dragDropEnd(event: DragSourceDropEvent) {
    val attached = dragged ?: return
    dragged = null
    (ApplicationManager.getApplication() as com.intellij.openapi.components.ComponentManagerImpl).coroutineScope
      .launch(Dispatchers.EDT) { ThinClientDnDSourceDragDropEndClosure(event, this@ThinClientDnDSource, attached)(this) }
  }

  fun createProjectViewToClientFsDndRequest(attachedObject: ThinClientDndAttachedObject.ProjectViewItems): AbstractRdProjectViewDndAction? =
    attachedObject.ids.takeIf { it.isNotEmpty() }?.let { RdProjectViewToClientFsDndAction(it) }
}

/** Takes nodes of the same pane dropped back on it: moving within the pane is the backend's tree's own drag and drop. */
class ThinClientDnDTarget(private val pane: ThinClientProjectViewPane) : DnDTarget {
  override fun update(attachedObject: Any?): Boolean = attachedObject is ThinClientDndAttachedObject.ProjectViewItems

  override fun drop(attachedObject: Any?) {}
}

/** Runs the drag-and-drop request on the backend and waits for its answer. */
suspend fun scheduleRunDndActionOnBackend(request: AbstractRdProjectViewDndAction, pane: ThinClientProjectViewPane): AbstractRdProjectViewDndResult {
  val task = withContext(Dispatchers.EDT) { RemoteFileDndUtilsScheduleRunDndActionOnBackendFilesToReceiveRdTaskClosure1x1(pane, request)(this) }
  return suspendCancellableCoroutine { continuation ->
    val handler = RemoteFileDndUtilsScheduleRunDndActionOnBackendDndBackendResultClosure1x1x1(continuation)
    task.result.advise(pane.createLifetime()) { result -> result?.let(handler) }
  }
}
