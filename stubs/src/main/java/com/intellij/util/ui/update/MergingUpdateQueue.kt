// Stand-in for the host platform's merging update queue: updates with equal identity queued within
// the merging time span run once, on the event thread.
package com.intellij.util.ui.update

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

abstract class Update(val identity: Any) : Runnable {
  override fun equals(other: Any?) = other is Update && other.javaClass == javaClass && other.identity == identity
  override fun hashCode() = identity.hashCode()
}

class MergingUpdateQueue(val name: String = "updates", private val mergingTimeSpan: Int = 0) {
  private val pending = LinkedHashSet<Update>()
  private val executor = Executors.newSingleThreadScheduledExecutor { Thread(it, name).apply { isDaemon = true } }

  fun queue(update: Update) {
    synchronized(pending) {
      pending.remove(update)
      pending.add(update)
    }
    if (mergingTimeSpan <= 0) java.awt.EventQueue.invokeLater(::flush)
    else executor.schedule({ java.awt.EventQueue.invokeLater(::flush) }, mergingTimeSpan.toLong(), TimeUnit.MILLISECONDS)
  }

  /** Runs the pending updates now. */
  fun flush() {
    val toRun = synchronized(pending) { pending.toList().also { pending.clear() } }
    toRun.forEach { it.run() }
  }
}
