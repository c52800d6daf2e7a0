package com.jetbrains.thinclient.navbar

import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.NavBarElementModel
import kotlinx.coroutines.CompletableDeferred

/** An element of the navigation bar shown for a node of the backend, under its parent element. */
class ThinClientNavBarView private constructor(val project: Project, val model: NavBarElementModel, val parent: ThinClientNavBarView?) {
  companion object {
    fun create(project: Project, model: NavBarElementModel, parent: ThinClientNavBarView?): ThinClientNavBarView =
      ThinClientNavBarView(project, model, parent)
  }
}

/** A navigation bar request: the backend is asked once the frontend's pending changes have reached it. */
class ThinClientNavBarRequest {
  private val ready = CompletableDeferred<Unit>()

  fun complete() {
    ready.complete(Unit)
  }

  suspend fun await() = ready.await()
}
