package com.intellij.cwm.backend.stats

import com.intellij.cwm.client.ClientApi
import com.jetbrains.codeWithMe.K.RemoteClient
import com.jetbrains.codeWithMe.model.ClientTransport

/** Tells the session server of each guest that connects to or disconnects from the session. */
class StatsReporter(private val api: ClientApi) {
  fun reportConnected(transport: String, clientAnonymizedInstallId: String, connectedClientMoniker: String?, connectedUserSubject: String?) =
    api.connect(ClientTransport(transport), clientAnonymizedInstallId, connectedClientMoniker, connectedUserSubject)

  fun reportDisconnected(transport: String, clientConnectionDurationInMillis: Long, disconnectReason: String, clientAnonymizedInstallId: String,
                         disconnectedClientMoniker: String?, disconnectedUserSubject: String?) =
    api.disconnect(ClientTransport(transport), clientConnectionDurationInMillis, disconnectReason, clientAnonymizedInstallId,
                   disconnectedClientMoniker, disconnectedUserSubject)
}

object StatsHelper {
  /** How the statistics name a remote client: by its build. */
  @JvmStatic
  fun clientMoniker(client: RemoteClient): String = client.clientBuild
}
