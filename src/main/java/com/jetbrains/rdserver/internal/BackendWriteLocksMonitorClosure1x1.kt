package com.jetbrains.rdserver.internal

import com.intellij.openapi.application.ApplicationListener
import com.intellij.util.ui.update.MergingUpdateQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Collects the holders of the write lock; the queued update sends them to the client in one batch. */
class BackendWriteLocksMonitorClosure1x1(private val monitor: BackendWriteLocksMonitor) : ApplicationListener {
  val uniqueHoldersMap = ConcurrentHashMap<String, String>()
  val holdersSequence: MutableList<String> = CopyOnWriteArrayList()
  private val queue = MergingUpdateQueue()

  override fun writeActionStarted(action: Any) {
    val holder = action.javaClass.name
    uniqueHoldersMap[holder] = holder
    holdersSequence.add(holder)
    queue.queue(BackendWriteLocksMonitorWriteActionStartedClosure1x1x1(monitor, this))
  }
}
