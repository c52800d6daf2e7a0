package com.jetbrains.thinclient.unattendedHost.settings

import com.intellij.openapi.application.ApplicationManager
import java.util.concurrent.ConcurrentHashMap

/** Domains whose URLs the host may open on this client without asking. */
class TrustedDomainsSettings {
  private val trusted = ConcurrentHashMap.newKeySet<String>()

  fun isTrusted(domain: String): Boolean = domain in trusted

  fun makeTrusted(domain: String) {
    trusted.add(domain)
  }

  companion object {
    @JvmStatic fun getInstance(): TrustedDomainsSettings = ApplicationManager.getApplication().getService(TrustedDomainsSettings::class.java)
  }
}
