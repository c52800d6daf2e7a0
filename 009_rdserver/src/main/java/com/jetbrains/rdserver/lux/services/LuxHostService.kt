package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import java.util.concurrent.ConcurrentHashMap

/** Hosts the backend's windows for the clients. */
class LuxHostService {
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

  companion object {
    @JvmStatic
    fun getInstance(): LuxHostService = ApplicationManager.getApplication().getService(LuxHostService::class.java)
  }
}
