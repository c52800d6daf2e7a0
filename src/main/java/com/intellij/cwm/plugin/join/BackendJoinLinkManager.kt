package com.intellij.cwm.plugin.join

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import kotlinx.coroutines.delay

/** The project's current join link: the session it opened and the link's data. */
class BackendJoinLinkManager {
  @Volatile
  var currentSessionId: String? = null

  @Volatile
  var joinLinkData: Any? = null

  companion object {
    @JvmStatic
    fun getInstance(project: Project): BackendJoinLinkManager = project.service<BackendJoinLinkManager>()
  }
}

/**
 * Runs [action] up to [attempts] times while it throws, waiting [INITIAL_DELAY_MS] before the second try
 * and [factor] times longer before each next one; the last failure is thrown.
 */
suspend fun <T> withExponentialRetry(factor: Double, attempts: Int, action: suspend () -> T): T {
  var delayMs = INITIAL_DELAY_MS.toDouble()
  repeat(attempts - 1) {
    try {
      return action()
    }
    catch (e: Exception) {
      if (e is kotlinx.coroutines.CancellationException) throw e
      delay(delayMs.toLong())
      delayMs *= factor
    }
  }
  return action()
}

private const val INITIAL_DELAY_MS = 100L
