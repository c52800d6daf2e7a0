package com.jetbrains.thinclient.projectView

import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdProjectViewAsyncNavigation
import com.jetbrains.codeWithMe.model.RdProjectViewAsyncPane

/** Ties a pane of the client's project view to the backend's pane model. */
class ThinClientProjectViewPaneBinding(val project: Project, val model: RdProjectViewAsyncPane) {
  /** Asks the backend to open the nodes. */
  fun navigate(ids: List<Int>, requestFocus: Boolean, openInRightSplit: Boolean = false) {
    if (ids.isEmpty()) return
    model.navigate.fire(RdProjectViewAsyncNavigation(ids, requestFocus, openInRightSplit))
  }
}
