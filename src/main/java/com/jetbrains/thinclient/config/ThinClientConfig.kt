package com.jetbrains.thinclient.config

import com.intellij.openapi.application.ApplicationManager

/** Settings the thin client receives for its session, such as the telephony server's URL; its launcher may name one as a system property. */
class ThinClientConfig {
  @Volatile
  private var jitsiUrl: String? = null

  fun jitsiUrl(): String? = jitsiUrl ?: System.getProperty(JITSI_URL_PROPERTY)?.takeIf { it.isNotBlank() }

  fun setJitsiUrl(url: String?) {
    jitsiUrl = url
  }

  companion object {
    const val JITSI_URL_PROPERTY = "thinclient.jitsi.url"

    @JvmStatic fun getInstance(): ThinClientConfig = ApplicationManager.getApplication().getService(ThinClientConfig::class.java)
  }
}
