package com.jetbrains.thinclient.editors.breadcrumbs

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.CrumbAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.swing.Action

/** Breadcrumbs of editors bound to the backend: asked from the backend for the caret's offset. */
class ThinClientBreadcrumbsCollector(private val scope: CoroutineScope) {
  /** A breadcrumb of the backend, with the actions of its context menu. */
  class RdCrumb(val project: Project, val text: String, private val actions: List<CrumbAction>) {
    fun getContextActions(): List<Action> = actions.map { ThinClientBreadcrumbsCollectorRdCrumbGetContextActionsClosure1x1(it, this, it.name) }
  }

  fun computeCrumbs(editor: Editor, offset: Int): Job = scope.launch(block = ThinClientBreadcrumbsCollectorComputeCrumbsClosure1x1(editor, offset))
}
