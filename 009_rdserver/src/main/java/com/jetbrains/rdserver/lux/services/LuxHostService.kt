package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.application.ApplicationManager

/** Hosts the backend's windows for the clients. */
class LuxHostService {
  /** True once the welcome frame waits for a client to show it, instead of showing on the host. */
  @Volatile
  var isWelcomeFramePostponed: Boolean = false
    private set

  fun postponeWelcomeFrameShowing() {
    isWelcomeFramePostponed = true
  }

  companion object {
    @JvmStatic
    fun getInstance(): LuxHostService = ApplicationManager.getApplication().getService(LuxHostService::class.java)
  }
}
