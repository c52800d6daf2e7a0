// Stand-in for the host platform's client sessions: the sessions of connected clients, by kind.
package com.intellij.openapi.client

import java.util.concurrent.CopyOnWriteArrayList

typealias ClientId = com.intellij.codeWithMe.ClientId

enum class ClientKind { ALL, LOCAL, REMOTE, CONTROLLER, GUEST }

interface ClientAppSession {
  val clientId: ClientId
  /** The client's sessions in the open projects. */
  val projectSessions: List<ClientProjectSession> get() = ClientSessionsManager.getProjectSessions(this)
  /** The session's own (per-client) service, or null when this session holds none. */
  fun <T : Any> getService(serviceClass: Class<T>): T? = null
  val isLocal: Boolean get() = false
  val isController: Boolean get() = false
  val isGuest: Boolean get() = !isLocal && !isController
}

object ClientSessionsManager {
  private val appSessions = CopyOnWriteArrayList<ClientAppSession>()

  @JvmStatic fun registerAppSession(session: ClientAppSession) = appSessions.add(session)

  @JvmStatic fun unregisterAppSession(session: ClientAppSession) = appSessions.remove(session)

  private val projectSessions = CopyOnWriteArrayList<ClientProjectSession>()

  @JvmStatic fun registerProjectSession(session: ClientProjectSession) = projectSessions.add(session)

  @JvmStatic fun unregisterProjectSession(session: ClientProjectSession) = projectSessions.remove(session)

  @JvmStatic fun getProjectSession(project: com.intellij.openapi.project.Project, clientId: ClientId): ClientProjectSession? =
    projectSessions.firstOrNull { it.project == project && it.clientId == clientId }

  @JvmStatic fun getProjectSessions(appSession: ClientAppSession): List<ClientProjectSession> = projectSessions.filter { it.appSession == appSession }

  @JvmStatic fun getAppSession(clientId: ClientId): ClientAppSession? = appSessions.firstOrNull { it.clientId == clientId }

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

/** A client's session in one project. */
interface ClientProjectSession {
  val project: com.intellij.openapi.project.Project
  val appSession: ClientAppSession
  val clientId: ClientId get() = appSession.clientId
  val isLocal: Boolean get() = appSession.isLocal
  val isController: Boolean get() = appSession.isController
  val isGuest: Boolean get() = appSession.isGuest
  fun <T : Any> getService(serviceClass: Class<T>): T? = null
}

typealias ClientSession = ClientAppSession

object ClientSessionsUtil {
  /** The session of the client that the current thread runs for. */
  @JvmStatic fun forEachSession(@Suppress("UNUSED_PARAMETER") application: com.intellij.openapi.application.Application, kind: ClientKind, action: (ClientAppSession) -> Unit) =
    ClientSessionsManager.getAppSessions(kind).forEach(action)

  @JvmStatic fun getCurrentSession(@Suppress("UNUSED_PARAMETER") application: com.intellij.openapi.application.Application): ClientAppSession =
    ClientSessionsManager.getAppSession(ClientId.current) ?: error("No session of ${ClientId.current}")
}
