package com.jetbrains.rdserver.protocol

import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds back the messages for a client's project model until the session starts delivering them,
 * then hands on the held ones in order and every later one at once.
 */
class PerClientProtocolExtListenerManager {
  private val started = ConcurrentHashMap<RemoteProjectSessionImpl, Solution>()
  private val pending = ConcurrentHashMap<RemoteProjectSessionImpl, MutableList<(Solution) -> Unit>>()

  fun deliver(session: RemoteProjectSessionImpl, message: (Solution) -> Unit) {
    val solution = synchronized(this) {
      started[session] ?: return pending.computeIfAbsent(session) { ArrayList() }.let { it.add(message); Unit }
    }
    message(solution)
  }

  fun startDeliveringMessages(session: RemoteProjectSessionImpl, solution: Solution) {
    val held = synchronized(this) {
      started[session] = solution
      pending.remove(session).orEmpty()
    }
    held.forEach { it(solution) }
  }
}
