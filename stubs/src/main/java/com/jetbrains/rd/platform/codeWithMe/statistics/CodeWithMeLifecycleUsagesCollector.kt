// Stand-in for the host's usage statistics of shared sessions: keeps the logged events in memory.
package com.jetbrains.rd.platform.codeWithMe.statistics

import com.intellij.openapi.client.ClientId
import java.util.concurrent.CopyOnWriteArrayList

object CodeWithMeLifecycleUsagesCollector {
  object CodeWithMeLifecycleLogger {
    val events = CopyOnWriteArrayList<List<Any?>>()

    @JvmStatic fun onCwmGuestConnected(sessionId: String, clientId: ClientId, sessionsCount: Int, permissions: Any?, transport: Any?, isRemoteDevHost: Boolean) {
      events.add(listOf("connected", sessionId, clientId, sessionsCount, permissions, transport, isRemoteDevHost))
    }

    @JvmStatic fun onCwmGuestDisconnected(sessionId: String, clientId: ClientId, guestsCount: Int, durationMinutes: Int) {
      events.add(listOf("disconnected", sessionId, clientId, guestsCount, durationMinutes))
    }
  }
}
