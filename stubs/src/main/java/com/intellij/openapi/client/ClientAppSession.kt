// Stand-in for the host platform's client sessions: the sessions of connected clients, by kind.
package com.intellij.openapi.client

import java.util.concurrent.CopyOnWriteArrayList

data class ClientId(val value: String) {
  companion object {
    /** The id of the local (host) client. */
    @JvmStatic val localId: ClientId = ClientId("Host")
  }
}

enum class ClientKind { ALL, LOCAL, REMOTE, CONTROLLER, GUEST }

interface ClientAppSession {
  val clientId: ClientId
  val isLocal: Boolean get() = false
  val isController: Boolean get() = false
  val isGuest: Boolean get() = !isLocal && !isController
  val projectSessions: List<ClientProjectSession> get() = ClientSessionsManager.getProjectSessions(this)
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

  private val projectSessions = CopyOnWriteArrayList<ClientProjectSession>()

  private fun ClientAppSession.matches(kind: ClientKind) = when (kind) {
    ClientKind.ALL -> true
    ClientKind.LOCAL -> isLocal
    ClientKind.REMOTE -> !isLocal
    ClientKind.CONTROLLER -> isController
    ClientKind.GUEST -> isGuest
  }

  /** Registers a client's project session; its per-client services are the descriptor's for its kind. */
  @JvmStatic fun registerProjectSession(session: ClientProjectSession) {
    val kind = if (session.isLocal) "local" else if (session.isController) "controller" else "guest"
    ClientServices.byKind[kind].orEmpty().forEach { (iface, impl) -> session.registerService(iface, impl) }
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
open class ClientProjectSession(val project: com.intellij.openapi.project.Project, val appSession: ClientAppSession) :
  com.intellij.openapi.components.ComponentManagerImpl() {
  val clientId: ClientId get() = appSession.clientId
  val isLocal: Boolean get() = appSession.isLocal
  val isController: Boolean get() = appSession.isController
  val isGuest: Boolean get() = appSession.isGuest

  override fun toString() = "ClientProjectSession(${clientId.value}, ${project.name})"
}

/** The per-client services of the descriptor (`client="guest"` etc.), by client kind. */
object ClientServices {
  val byKind = java.util.concurrent.ConcurrentHashMap<String, MutableMap<String, String>>()

  fun register(kind: String, serviceInterface: String, implementation: String) {
    byKind.getOrPut(kind) { java.util.concurrent.ConcurrentHashMap() }[serviceInterface] = implementation
  }
}

object ClientSessionsUtil {
  @JvmStatic fun forEachSession(application: com.intellij.openapi.application.Application, kind: ClientKind, action: (ClientAppSession) -> Unit) =
    ClientSessionsManager.getAppSessions(kind).forEach(action)

  /** The session the current code runs for: the local one. */
  @JvmStatic fun getCurrentSession(application: com.intellij.openapi.application.Application): ClientAppSession =
    ClientSessionsManager.getAppSessions(ClientKind.LOCAL).firstOrNull() ?: error("No local client session")
}
