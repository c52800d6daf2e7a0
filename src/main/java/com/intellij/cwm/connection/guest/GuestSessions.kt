package com.intellij.cwm.connection.guest

import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import java.util.concurrent.atomic.AtomicInteger

/** The context a guest session's bootstrap runs in. */
interface SessionContext

/** How many guests the project has now. */
class GuestCountService(private val project: Project) {
  fun currentGuests(): Int = ClientSessionsManager.getProjectSessions(project, ClientKind.GUEST).size
}

/** Counts the guests whose connection was bootstrapped and not yet torn down. */
class SessionService {
  private val connected = AtomicInteger()

  val connectedGuests: Int get() = connected.get()

  fun onGuestConnected() {
    connected.incrementAndGet()
  }

  fun onGuestDisconnected() {
    connected.decrementAndGet()
  }
}
