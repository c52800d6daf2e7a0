/*
 * Ends a drag that started in the project view tree: if the drop lands outside the IDE window, it
 * builds a request to send the dragged items to the client file system and schedules it on the
 * backend.
 */
package com.jetbrains.thinclient.projectView.dnd

import java.awt.dnd.DragSourceDropEvent

import javax.swing.SwingUtilities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ThinClientDnDSourceDragDropEndClosure(
  private val dropEvent: DragSourceDropEvent,
  private val source: ThinClientDnDSource,
  private val attachedObject: Any,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // A drop with no location ends the closure with no action.
    val point = dropEvent.location ?: return
    val rootPane = SwingUtilities.getRootPane(source.pane.tree) ?: return
    // Converts the screen point in place to root pane coordinates, so the contains check below
    // compares like coordinates.
    SwingUtilities.convertPointFromScreen(point, rootPane)
    // Dropped back inside the IDE window: nothing to transfer to the client file system
    if (rootPane.contains(point)) return

    // The attached object must be project view items, or the cast throws; a null request ends the
    // closure.
    val clientFsDnDRequest = source.createProjectViewToClientFsDndRequest(
      attachedObject = attachedObject as ThinClientDndAttachedObject.ProjectViewItems
    ) ?: return

    // Scheduling runs on the default dispatcher, not the calling one.
    withContext(Dispatchers.Default) {
      scheduleRunDndActionOnBackend(clientFsDnDRequest, source.pane)
    }
  }
}
