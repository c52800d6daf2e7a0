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
  /** True once the client has gone. */
  val isDisposed: Boolean get() = false
}

object ClientSessionsManager {
  private val appSessions = CopyOnWriteArrayList<ClientAppSession>()
  private val projectSessions = CopyOnWriteArrayList<ClientProjectSession>()

  @JvmStatic fun registerAppSession(session: ClientAppSession) = appSessions.add(session)

  @JvmStatic fun unregisterAppSession(session: ClientAppSession) = appSessions.remove(session)

  @JvmStatic fun getAppSession(clientId: ClientId): ClientAppSession? = appSessions.firstOrNull { it.clientId == clientId }

  @JvmStatic fun getAppSessions(kind: ClientKind): List<ClientAppSession> = appSessions.filter { it.matches(kind) }

  internal fun ClientAppSession.matches(kind: ClientKind) = when (kind) {
    ClientKind.ALL -> true
    ClientKind.LOCAL -> isLocal
    ClientKind.REMOTE -> !isLocal
    ClientKind.CONTROLLER -> isController
    ClientKind.GUEST -> isGuest
  }

  /** Registers a client's project session with the descriptor's per-client project services for its kind. */
  @JvmStatic fun registerProjectSession(session: ClientProjectSession) {
    com.intellij.openapi.components.registerClientServices(session, "projectService")
    projectSessions.add(session)
  }

  @JvmStatic fun unregisterProjectSession(session: ClientProjectSession) = projectSessions.remove(session)

  @JvmStatic fun getProjectSessions(appSession: ClientAppSession): List<ClientProjectSession> =
    projectSessions.filter { it.appSession == appSession }

  @JvmStatic fun getProjectSessions(project: com.intellij.openapi.project.Project, kind: ClientKind): List<ClientProjectSession> =
    projectSessions.filter { it.project == project && it.appSession.matches(kind) }

  @JvmStatic fun getProjectSession(project: com.intellij.openapi.project.Project, clientId: ClientId): ClientProjectSession? =
    projectSessions.firstOrNull { it.project == project && it.clientId == clientId }
}

/** A client's session in one project, with its own services. */
open class ClientProjectSession(open val project: com.intellij.openapi.project.Project, open val appSession: ClientAppSession) :
  com.intellij.openapi.components.ComponentManagerImpl() {
  val clientId: ClientId get() = appSession.clientId
  val isLocal: Boolean get() = appSession.isLocal
  val isController: Boolean get() = appSession.isController
  val isGuest: Boolean get() = appSession.isGuest

  override fun toString() = "ClientProjectSession(${clientId.value}, ${project.name})"
}

typealias ClientSession = ClientAppSession

object ClientSessionsUtil {
  @JvmStatic fun forEachSession(application: com.intellij.openapi.application.Application, kind: ClientKind, action: (ClientAppSession) -> Unit) =
    ClientSessionsManager.getAppSessions(kind).forEach(action)

  /** The session of the client that the current thread runs for; else the local one, else the first remote one. */
  @JvmStatic fun getCurrentSession(@Suppress("UNUSED_PARAMETER") application: com.intellij.openapi.application.Application): ClientAppSession =
    ClientSessionsManager.getAppSession(ClientId.current) ?: ClientSessionsManager.getAppSessions(ClientKind.LOCAL).firstOrNull()
    ?: ClientSessionsManager.getAppSessions(ClientKind.REMOTE).firstOrNull() ?: localSession

  private val localSession = object : ClientAppSession {
    override val clientId = ClientId.localId
    override val isLocal = true
  }
}

