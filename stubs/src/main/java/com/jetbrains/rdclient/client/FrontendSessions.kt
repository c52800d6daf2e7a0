// Stand-in for the frontend's client sessions: the session of the connection to the backend and its protocol.
package com.jetbrains.rdclient.client

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientId
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.Property

open class FrontendAppSession(override val clientId: ClientId, val protocol: IProtocol) : ClientAppSession {
  val isConnected = Property(true)
  @Volatile override var isDisposed: Boolean = false
}

val ClientAppSession.protocol: IProtocol get() = (this as FrontendAppSession).protocol

val ClientAppSession.isConnected: Property<Boolean> get() = (this as FrontendAppSession).isConnected

/** The frontend's session of its connection to the backend, or null while there is none. */
fun getFrontendSessionOrNull(application: com.intellij.openapi.application.Application): FrontendAppSession? =
  com.intellij.openapi.client.ClientSessionsManager.getAppSessions(com.intellij.openapi.client.ClientKind.REMOTE).filterIsInstance<FrontendAppSession>().firstOrNull()

/** The frontend's session in a project, with the protocol its models live in. */
class FrontendProjectSession(
  project: com.intellij.openapi.project.Project,
  val protocolModel: IProtocol,
  appSession: ClientAppSession = FrontendAppSession(ClientId.localId, protocolModel),
) : com.intellij.openapi.client.ClientProjectSession(project, appSession)

private val FRONTEND_PROJECT_SESSION = com.intellij.openapi.util.Key.create<FrontendProjectSession>("frontend.project.session")

var com.intellij.openapi.project.Project.frontendProjectSession: FrontendProjectSession
  get() = getUserData(FRONTEND_PROJECT_SESSION) ?: error("$this has no frontend session")
  set(value) = putUserData(FRONTEND_PROJECT_SESSION, value)

val FrontendProjectSession.protocolModel: IProtocol get() = protocolModel
