/*
 * Opens an accumulating session on the engine of the other client's app session, and keeps that
 * session's global markup suppression in place for exactly as long as the accumulating session
 * runs.
 */
package com.jetbrains.rdserver.requests

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.ChangeReason
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.using
import com.jetbrains.rdserver.daemon.BackendMarkupSuppressors
import kotlinx.coroutines.CoroutineScope

/**
 * Implemented as a suspend function type, so an instance can be passed directly as a coroutine
 * body.
 */
internal class PatchEngineBackendClientOperationListenerBeforeClientOperationClosure1x1(
  private val alienSession: ClientAppSession,
  private val operationDetails: String,
  private val session: ClientAppSession
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val token = getEngine(alienSession).openAccumulatingSession(
      true,
      operationDetails,
      ChangeReason.OTHER,
      session = session
    )
    // Markup stays suppressed until the accumulating session has completed
    Lifetime.using { lifetime ->
      BackendMarkupSuppressors.getInstance(alienSession).globalSuppressor.suppress(lifetime, operationDetails)
      // Returning or throwing here ends the lifetime, which lifts the suppression.
      token.session.awaitCompleted()
    }
  }
}
