package com.jetbrains.thinclient.config

import com.intellij.openapi.application.ApplicationManager

/** The thin client's start-up configuration, given as system properties by its launcher. */
class ThinClientConfig {
  /** The telephony server of the session, if the launcher named one. */
  fun jitsiUrl(): String? = System.getProperty(JITSI_URL_PROPERTY)?.takeIf { it.isNotBlank() }

  companion object {
    const val JITSI_URL_PROPERTY = "thinclient.jitsi.url"

    @JvmStatic
    fun getInstance(): ThinClientConfig = ApplicationManager.getApplication().getService(ThinClientConfig::class.java)
  }
}
