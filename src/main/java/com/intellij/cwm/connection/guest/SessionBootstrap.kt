/*
 * Records a guest's connection. While the host runs, it reports the connection and sends connect
 * statistics. In every case it stores a connection timestamp on the guest, then notifies the
 * project's SessionService, again only while the host runs.
 */
package com.intellij.cwm.connection.guest

import com.intellij.cwm.connection.guest.SessionContext
import com.intellij.cwm.connection.guest.GuestConnectionService.Companion.isNotRunning
import com.intellij.cwm.connection.guest.GuestConnectionService.Companion.reportGuestConnectedFor
import com.intellij.cwm.connection.guest.GuestConnectionService.Companion.sendConnectStatsFor
import com.intellij.cwm.connection.guest.GuestConnectionService.Companion.setConnectedAtMillis
import com.intellij.cwm.connection.guest.GuestConnectionService.Companion.getSession
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.components.serviceNotFoundError
import com.jetbrains.codeWithMe.model.ArgumentPacker
import com.jetbrains.rdserver.K.G as RemoteSessionContext
import java.lang.reflect.InvocationTargetException

internal class SessionBootstrap(
  private val guest: GuestConnectionService,
  private val context: SessionContext,
) {
  suspend fun start() {
    // The running state is read once, so the reporting step and the final notification agree.
    val isHostRunning = !isNotRunning()
    if (isHostRunning) {
      reportGuestConnectedFor(guest)
      // The context must be a RemoteSessionContext, or the cast throws ClassCastException.
      sendConnectStatsFor(guest, context as RemoteSessionContext)
    }
    // the timestamp is obtained through a reflectively resolved static method
    val arguments = ArgumentPacker.packArgs()
    val method = ArgumentPacker.resolveMethod(3259087853200457359L, 75495678422193L)
    val time = try {
      // A null receiver makes this a static call, and the result is cast to Long.
      method.invoke(null, *arguments) as Long
    }
    catch (e: InvocationTargetException) {
      // Rethrows the method's own exception instead of the reflection wrapper.
      throw e.targetException
    }
    setConnectedAtMillis(guest, time)

    // This lookup happens before the running check, so it runs even when the host is stopped.
    val serviceManager: ComponentManager = getSession(guest).project
    if (!isHostRunning) return
    // A missing SessionService is raised as an error, not skipped.
    val sessionService = serviceManager.getService(SessionService::class.java)
      ?: throw serviceNotFoundError(serviceManager, SessionService::class.java)
    sessionService.onGuestConnected()
  }
}
