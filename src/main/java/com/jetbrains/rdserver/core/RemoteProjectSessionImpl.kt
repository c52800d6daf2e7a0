package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.registerClientServices
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/** A remote client's session in one project, with the project's model on the client's connection. */
open class RemoteProjectSessionImpl(
  override val project: Project,
  override val appSession: RemoteAppSessionImpl,
  val solution: Solution = Solution(project.name),
) : ClientProjectSession(project, appSession) {
  init {
    registerClientServices(this, "projectService")
  }

  /** Creates the session's own services ahead of their first use. */
  suspend fun preloadServices(scope: CoroutineScope) {
    registeredServices.map { name -> scope.async { getService(Class.forName(name)) } }.awaitAll()
  }
}

/** Hears of each remote client's project session on its way to the client. */
interface RemoteClientSessionListener {
  /** Before the session's project model goes out; the session ends with [lifetime]. */
  fun beforeProjectSessionInitialized(lifetime: LifetimeDefinition, session: RemoteProjectSessionImpl)

  /** After the session's project model has been delivered to the client. */
  fun projectSessionDelivered(lifetime: LifetimeDefinition, session: RemoteProjectSessionImpl, solution: Solution) {}
}

/** The client's model of the project that this session is in. */
val ClientProjectSession.protocolModel: Solution
  get() = (this as? RemoteProjectSessionImpl ?: throw IllegalStateException("$clientId is not a remote session")).solution
