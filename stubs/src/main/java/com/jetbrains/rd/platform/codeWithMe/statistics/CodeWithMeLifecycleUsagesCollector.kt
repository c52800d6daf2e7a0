// Stand-in for the platform's usage statistics of session lifecycles: each event is recorded.
package com.jetbrains.rd.platform.codeWithMe.statistics

import java.util.concurrent.CopyOnWriteArrayList

object CodeWithMeLifecycleUsagesCollector {
  object CodeWithMeLifecycleLogger {
    /** The recorded events: the event's name followed by its values. */
    @JvmField val events: MutableList<List<Any?>> = CopyOnWriteArrayList()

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
