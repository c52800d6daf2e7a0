// Stand-in for the host platform's client sessions: the sessions of connected clients, by kind.
package com.intellij.openapi.client

import java.util.concurrent.CopyOnWriteArrayList

data class ClientId(val value: String)

enum class ClientKind { ALL, LOCAL, REMOTE, CONTROLLER, GUEST }

interface ClientAppSession {
  val clientId: ClientId
  val isLocal: Boolean get() = false
  val isController: Boolean get() = false
  val isGuest: Boolean get() = !isLocal && !isController
}

object ClientSessionsManager {
  private val appSessions = CopyOnWriteArrayList<ClientAppSession>()

  @JvmStatic fun registerAppSession(session: ClientAppSession) = appSessions.add(session)

  @JvmStatic fun unregisterAppSession(session: ClientAppSession) = appSessions.remove(session)

  @JvmStatic fun getAppSessions(kind: ClientKind): List<ClientAppSession> = appSessions.filter {
    when (kind) {
      ClientKind.ALL -> true
      ClientKind.LOCAL -> it.isLocal
      ClientKind.REMOTE -> !it.isLocal
      ClientKind.CONTROLLER -> it.isController
      ClientKind.GUEST -> it.isGuest
    }
  }
}

object ClientSessionsUtil {
  /** The session the current work runs for: the first remote session, else the first one. */
  @JvmStatic fun getCurrentSession(application: com.intellij.openapi.application.Application): ClientAppSession =
    ClientSessionsManager.getAppSessions(ClientKind.REMOTE).firstOrNull() ?: ClientSessionsManager.getAppSessions(ClientKind.ALL).first()
}

/** A client's session in one project. */
interface ClientProjectSession {
  val project: com.intellij.openapi.project.Project
}
