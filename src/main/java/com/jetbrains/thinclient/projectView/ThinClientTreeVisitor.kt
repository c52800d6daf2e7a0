/*
 * Gives GenericTreeVisitor a parent lookup that reads parentId from the pane model, returning null
 * for unknown ids.
 */
package com.jetbrains.thinclient.projectView

import com.jetbrains.codeWithMe.model.RdProjectViewAsyncPane
import com.jetbrains.thinclient.toolWindow.GenericTreeVisitor

class ThinClientTreeVisitor(
  model: RdProjectViewAsyncPane,
  id: Int,
) : GenericTreeVisitor(id, { pathId ->
  model.items[pathId]?.parentId
})
