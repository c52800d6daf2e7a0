// Stand-in for the host platform's cancellation sections: marks the thread non-cancellable while the token is open.
package com.intellij.openapi.progress

object Cancellation {
  private val nonCancelable = ThreadLocal<Int>()

  @JvmStatic fun isInNonCancelableSection(): Boolean = (nonCancelable.get() ?: 0) > 0

  @JvmStatic fun withNonCancelableSection(): AutoCloseable {
    nonCancelable.set((nonCancelable.get() ?: 0) + 1)
    return AutoCloseable { nonCancelable.set(nonCancelable.get() - 1) }
  }
}
