package com.jetbrains.thinclient.session

import com.intellij.openapi.application.ApplicationManager
import com.intellij.platform.split.connection.impl.ConnectionManager
import com.intellij.platform.split.connection.impl.FrontendConnection

/** The thin client's session with its backend: its id, the backend's build, and whether this client controls the backend. */
class ThinClientSessionManager {
  @Volatile var sessionId: String = ""
  @Volatile var buildNumber: String? = null
  /** True for the controlling client, false for a guest. */
  @Volatile var member: Boolean = false

  companion object {
    @JvmStatic fun getInstance(): ThinClientSessionManager = ApplicationManager.getApplication().getService(ThinClientSessionManager::class.java)

    @JvmStatic fun getCurrentConnection(): FrontendConnection? = ConnectionManager.getInstance().currentConnection
  }
}

/** What the backend told the client about itself. */
object ClientIdentity {
  @Volatile var productName: String = ""
}
