package com.jetbrains.thinclient.internal

import com.intellij.codeInsight.lookup.Lookup
import com.intellij.codeInsight.lookup.LookupManagerListener
import com.intellij.codeInsight.lookup.impl.LookupImpl
import com.intellij.openapi.application.ApplicationManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Measures the completion latency on the thin client: the time from a lookup becoming active until it first shows
 * items.
 */
class ThinClientCompletionLatencyListenerService : LookupManagerListener {
  @Volatile
  private var watchStart: Long? = null

  /** The measured latencies, in milliseconds. */
  val latencies: MutableList<Long> = CopyOnWriteArrayList()

  init {
    ApplicationManager.getApplication().messageBus.connect().subscribe(LookupManagerListener.TOPIC, this)
  }

  override fun activeLookupChanged(oldLookup: Lookup?, newLookup: Lookup?) {
    if (newLookup !is LookupImpl) return
    watchStart = System.nanoTime()
    newLookup.addLookupListener(ActiveLookupChangedListener(newLookup, this))
  }

  fun stopCurrentWatch() {
    val start = watchStart ?: return
    watchStart = null
    latencies.add((System.nanoTime() - start) / 1_000_000)
  }

  companion object {
    private val flags: IntArray? = IntArray(0)

    fun flags(): IntArray? = flags

    @JvmStatic fun getInstance(): ThinClientCompletionLatencyListenerService =
      ApplicationManager.getApplication().getService(ThinClientCompletionLatencyListenerService::class.java)
  }
}
