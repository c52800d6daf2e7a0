// Stand-in for the host platform's current client session: the local session unless a client's
// session is registered as the local one.
package com.intellij.openapi.client

import com.intellij.openapi.application.Application

object ClientSessionsUtil {
  private val localSession = object : ClientAppSession {
    override val clientId = ClientId("Host")
    override val isLocal = true
  }

  @Suppress("UNUSED_PARAMETER")
  @JvmStatic fun getCurrentSession(application: Application): ClientAppSession =
    ClientSessionsManager.getAppSessions(ClientKind.LOCAL).firstOrNull() ?: localSession
}
