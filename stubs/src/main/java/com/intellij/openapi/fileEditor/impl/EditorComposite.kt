// Stand-in for the host platform's editor composite: the editors of one file tab, available once they are loaded.
package com.intellij.openapi.fileEditor.impl

import kotlinx.coroutines.CompletableDeferred

open class EditorComposite {
  private val available = CompletableDeferred<Unit>()

  val isAvailable: Boolean get() = available.isCompleted

  fun setAvailable() {
    available.complete(Unit)
  }

  suspend fun waitForAvailable() = available.await()
}
