// Stand-in for the host's usage statistics of shared sessions: keeps the logged events in memory.
package com.jetbrains.rd.platform.codeWithMe.statistics

import com.intellij.openapi.client.ClientId
import java.util.concurrent.CopyOnWriteArrayList

object CodeWithMeLifecycleUsagesCollector {
  object CodeWithMeLifecycleLogger {
    /** The recorded events: the event's name followed by its values. */
    @JvmField val events: MutableList<List<Any?>> = CopyOnWriteArrayList()

    @JvmStatic fun onCwmGuestConnected(sessionId: String, clientId: ClientId, sessionsCount: Int, permissions: Any?, transport: Any?, isRemoteDevHost: Boolean) {
      events.add(listOf("connected", sessionId, clientId, sessionsCount, permissions, transport, isRemoteDevHost))
    }

    @JvmStatic fun onCwmGuestDisconnected(sessionId: String, clientId: ClientId, guestsCount: Int, durationMinutes: Int) {
      events.add(listOf("disconnected", sessionId, clientId, guestsCount, durationMinutes))
    }

    fun onConnectionFailed(connectionType: Any?, pingDirect: Int, pingUiThread: Int) {
      events.add(listOf("connectionFailed", connectionType, pingDirect, pingUiThread))
    }

    fun onReconnectionFailed(connectionType: Any?, isReconnect: Boolean, linkType: Any?, pingDirect: Long, pingUiThread: Long) {
      events.add(listOf("reconnectionFailed", connectionType, isReconnect, linkType, pingDirect, pingUiThread))
    }

    fun onReconnectionSucceeded(connectionType: Any?, isReconnect: Boolean, linkType: Any?, pingDirect: Int, pingUiThread: Int,
                                durationMs: Long, linkDescription: String?, flowType: Any?) {
      events.add(listOf("reconnectionSucceeded", connectionType, isReconnect, linkType, pingDirect, pingUiThread, durationMs, linkDescription, flowType))
    }
  }
}
