package com.jetbrains.rdserver.daemon

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap

/** Holds back sending markup to one client while any suppression lives. */
class BackendMarkupSuppressors {
  class Suppressor {
    private val reasons = ConcurrentHashMap.newKeySet<Any>()

    val isSuppressed: Boolean get() = reasons.isNotEmpty()

    fun suppress(lifetime: Lifetime, reason: String) {
      val token = Any()
      reasons.add(token)
      lifetime.onTermination { reasons.remove(token) }
    }
  }

  val globalSuppressor = Suppressor()

  companion object {
    fun getInstance(session: ClientAppSession): BackendMarkupSuppressors =
      session.getService(BackendMarkupSuppressors::class.java) ?: error("${session.clientId} has no markup suppressors")
  }
}
