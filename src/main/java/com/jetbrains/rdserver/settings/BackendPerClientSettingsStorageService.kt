package com.jetbrains.rdserver.settings

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.project.Project
import com.jetbrains.rd.platform.util.idea.LifetimedService
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope

/** A client's own settings: their endpoint is connected once the client has a project ready. */
class BackendPerClientSettingsStorageService(val appSession: ClientAppSession) : LifetimedService() {
  val endpointConnected = CompletableDeferred<Unit>()

  suspend fun awaitEndpointConnected(project: Project) {
    coroutineScope { BackendPerClientSettingsStorageServiceClosure2(project, this@BackendPerClientSettingsStorageService)(this) }
    endpointConnected.await()
  }

  companion object {
    fun getInstance(session: ClientAppSession): BackendPerClientSettingsStorageService =
      session.getService(BackendPerClientSettingsStorageService::class.java) ?: error("${session.clientId} has no settings storage")
  }
}
