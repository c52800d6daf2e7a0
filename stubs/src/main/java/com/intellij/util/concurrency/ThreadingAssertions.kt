// Stand-in for the host platform's thread assertions.
package com.intellij.util.concurrency

import java.awt.EventQueue

object ThreadingAssertions {
  @JvmStatic fun assertEventDispatchThread() {
    if (!EventQueue.isDispatchThread()) throw IllegalStateException("Access is allowed from the event dispatch thread only")
  }
}
