package com.intellij.platform.split.connection.context

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.thinclient.sshAgentProxy.ConnectionParams

/** State of the frontend that lives as long as the current session and is never persisted. */
class FrontendIdeTransientSessionContextService {
  @Volatile
  private var sessionConnectionParams: ConnectionParams? = null

  fun getCurrentSessionConnectionParams(): ConnectionParams? = sessionConnectionParams

  fun setCurrentSessionConnectionParams(params: ConnectionParams?) {
    sessionConnectionParams = params
  }

  companion object {
    @JvmStatic fun getInstance(): FrontendIdeTransientSessionContextService =
      ApplicationManager.getApplication().getService(FrontendIdeTransientSessionContextService::class.java)
  }
}
