package com.intellij.cwm.backend.connection.join

import com.intellij.cwm.session.SessionHandle

/** A join link the host made through the lobby, with the session behind it. */
class HostJoinLinkData(private val sessionHandle: SessionHandle) {
  fun sessionHandle(): SessionHandle = sessionHandle
}

/** Whether the host is joining a session now: the state of the running join, or null. */
object JoinSessionState {
  @Volatile
  private var current: Any? = null

  @JvmStatic
  fun current(): Any? = current

  @JvmStatic
  fun set(state: Any?) {
    current = state
  }
}
