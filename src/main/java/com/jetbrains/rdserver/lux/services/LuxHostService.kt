package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Hosts the backend's windows for the clients. */
class LuxHostService(private val coroutineScope: CoroutineScope) {
  /** True once the welcome frame waits for a client to show it, instead of showing on the host. */
  @Volatile
  var isWelcomeFramePostponed: Boolean = false
    private set

  fun postponeWelcomeFrameShowing() {
    isWelcomeFramePostponed = true
  }

  private val adapters = ConcurrentHashMap<Int, LuxComponentAdapter>()

  fun registerAdapter(adapter: LuxComponentAdapter) {
    adapters[adapter.id] = adapter
  }

  fun removeAdapter(id: Int) {
    adapters.remove(id)
  }

  fun getAdapter(id: Int): LuxComponentAdapter? = adapters[id]

  fun getAdapter(window: java.awt.Window): LuxComponentAdapter? = adapters.values.firstOrNull { it.window == window }

  /** Drops items that changed on the host from every client's cache, so that they go out again. */
  fun removeItemsFromCache(items: List<Int>): Job = coroutineScope.launch(block = LuxHostServiceClosure5x1(items))

  companion object {
    @JvmStatic
    fun getInstance(): LuxHostService = ApplicationManager.getApplication().getService(LuxHostService::class.java)
  }
}
