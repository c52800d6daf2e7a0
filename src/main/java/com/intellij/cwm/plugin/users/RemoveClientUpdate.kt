/*
 * A queued UI update that, when run, removes one client's id from the active-clients list in the
 * protocol model of every remote client's project sessions.
 */
package com.intellij.cwm.plugin.users

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.util.application
import com.intellij.util.ui.update.Update
import com.jetbrains.rd.ide.model.cwmActiveClientsModel
import com.jetbrains.rdserver.core.protocolModel

/**
 * The client id doubles as the update identity, so a merging queue can collapse repeated pending
 * removals for the same client into one.
 */
internal class RemoveClientUpdate(private val currentClientId: ClientId) : Update(currentClientId) {
  override fun run() {
    // Drop the client from the active clients of every project session of each remote client
    ClientSessionsUtil.forEachSession(application, ClientKind.REMOTE) { appSession ->
      for (session in appSession.projectSessions) {
        // Removal goes by the id's value, matching how the active-clients list stores entries.
        session.protocolModel.cwmActiveClientsModel.activeClients.remove(currentClientId.value)
      }
    }
  }
}
