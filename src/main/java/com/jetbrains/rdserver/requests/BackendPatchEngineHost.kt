package com.jetbrains.rdserver.requests

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.rd.ide.requests.PatchEngine
import com.jetbrains.rd.ide.requests.RdPatchEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The patch engine of one client, with the scope its work runs in. */
class BackendPatchEngineHost(val session: ClientAppSession, val scope: CoroutineScope) {
  val engine: PatchEngine = RdPatchEngine()

  companion object {
    fun getInstance(session: ClientAppSession): BackendPatchEngineHost =
      session.getService(BackendPatchEngineHost::class.java) ?: error("${session.clientId} has no patch engine")
  }
}

fun getEngine(session: ClientAppSession): PatchEngine = BackendPatchEngineHost.getInstance(session).engine

/** Before one client changes something, the other clients gather the changes that follow into one patch, with markup held back. */
class PatchEngineBackendClientOperationListener {
  fun beforeClientOperation(session: ClientAppSession, operationDetails: String) {
    for (alienSession in ClientSessionsManager.getAppSessions(ClientKind.REMOTE)) {
      if (alienSession == session) continue
      BackendPatchEngineHost.getInstance(alienSession).scope.launch {
        PatchEngineBackendClientOperationListenerBeforeClientOperationClosure1x1(alienSession, operationDetails, session)(this)
      }
    }
  }
}
