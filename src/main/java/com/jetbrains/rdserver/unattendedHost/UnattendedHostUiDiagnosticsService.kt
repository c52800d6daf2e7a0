package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.util.reactive.Property

/** Whether the backend's UI thread is frozen, for the clients to show. */
class UnattendedHostUiDiagnosticsService {
  val backendUnresponsive = Property(false)

  companion object {
    @JvmStatic
    fun getInstance(): UnattendedHostUiDiagnosticsService =
      ApplicationManager.getApplication().getService(UnattendedHostUiDiagnosticsService::class.java)

    @JvmStatic
    fun setBackendUnresponsive(value: Boolean) = getInstance().backendUnresponsive.set(value)
  }
}
