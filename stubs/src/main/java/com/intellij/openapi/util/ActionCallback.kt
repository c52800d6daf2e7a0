// Stand-in for the host platform's action callback: done or rejected once.
package com.intellij.openapi.util

class ActionCallback {
  @Volatile
  var isDone: Boolean = false
    private set
  @Volatile
  var isRejected: Boolean = false
    private set

  fun setDone(): ActionCallback = apply { if (!isRejected) isDone = true }

  fun setRejected(): ActionCallback = apply { if (!isDone) isRejected = true }

  companion object {
    @JvmField val DONE: ActionCallback = ActionCallback().setDone()
    @JvmField val REJECTED: ActionCallback = ActionCallback().setRejected()
  }
}
