/*
 * Handles a guest disconnecting. Disconnect statistics and the SessionService notification happen
 * only while the host runs. The disconnect report for the guest's id, type, user model and email
 * is always sent. The host state is read once, so both gated steps agree.
 */
package com.intellij.cwm.connection.guest

import com.intellij.cwm.connection.guest.SessionContext
import com.intellij.cwm.connection.guest.GuestConnectionService.Companion.isRunning
import com.intellij.cwm.connection.guest.GuestConnectionService.Companion.sendDisconnectStatsFor
import com.intellij.cwm.connection.guest.GuestConnectionService.Companion.reportGuestDisconnectedFor
import com.intellij.cwm.connection.guest.GuestConnectionService.Companion.getSession
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.components.serviceNotFoundError
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rdserver.K.G as RemoteSessionContext

internal class UserSessionBootstrap(
  private val guest: GuestConnectionService,
  val sessionContext: SessionContext,
  val id: Long,
  val description: String,
  val type: Int,
  val rdUserModel: RdUserModel,
  val email: String,
) {
  suspend fun start() {
    val isHostRunning: Boolean = isRunning()
    // The context must be a RemoteSessionContext, or the cast throws ClassCastException.
    if (isHostRunning) sendDisconnectStatsFor(guest, sessionContext as RemoteSessionContext, id, description)
    // Unlike the statistics, this report does not depend on the host running.
    reportGuestDisconnectedFor(guest, id, type, rdUserModel, email)

    // This lookup runs before the running check, so it also runs when the host is stopped.
    val serviceManager: ComponentManager = getSession(guest).project
    if (!isHostRunning) return
    val sessionService = serviceManager.getService(SessionService::class.java)
      ?: throw serviceNotFoundError(serviceManager, SessionService::class.java)
    sessionService.onGuestDisconnected()
  }
}
