package com.jetbrains.thinclient.config

import com.intellij.openapi.application.ApplicationManager

/** Settings the thin client receives for its session, such as the telephony server's URL. */
class ThinClientConfig {
  @Volatile
  private var jitsiUrl: String? = null

  fun jitsiUrl(): String? = jitsiUrl

  fun setJitsiUrl(url: String?) {
    jitsiUrl = url
  }

  companion object {
    @JvmStatic fun getInstance(): ThinClientConfig = ApplicationManager.getApplication().getService(ThinClientConfig::class.java)
  }
}
