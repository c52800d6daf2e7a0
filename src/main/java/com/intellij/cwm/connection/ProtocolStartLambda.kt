/*
 * Adapts a ConnectionProtocol into a suspend function that takes a coroutine scope, so its connect
 * step can run as a scoped coroutine.
 */
package com.intellij.cwm.connection

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.intellij.platform.split.connection.transport.direct.protocol.ConnectionResult
import com.intellij.platform.split.connection.transport.direct.protocol.ConnectionProtocol
import kotlinx.coroutines.CoroutineScope

// Connects the protocol within the given lifetime definition.
internal class ProtocolStartLambda(
  private val protocol: ConnectionProtocol,
  private val lifetimeDefinition: LifetimeDefinition
) : suspend (CoroutineScope) -> ConnectionResult {
  override suspend fun invoke(scope: CoroutineScope): ConnectionResult {
    // The scope argument is ignored, and the protocol's lifetime comes from the stored definition.
    return protocol.connect(lifetimeDefinition)
  }
}
