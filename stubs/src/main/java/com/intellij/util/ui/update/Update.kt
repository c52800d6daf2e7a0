// Stand-in for the host platform's merging updates: an update with an identity; queued updates with
// equal identities run once.
package com.intellij.util.ui.update

import java.awt.EventQueue
import java.util.concurrent.ConcurrentHashMap

abstract class Update(val identity: Any) : Runnable

/** Runs the queued updates on the event thread, merging those with equal identities. */
class MergingUpdateQueue {
  private val pending = ConcurrentHashMap<Any, Update>()

  fun queue(update: Update) {
    if (pending.put(update.identity, update) == null) EventQueue.invokeLater { pending.remove(update.identity)?.run() }
  }
}
