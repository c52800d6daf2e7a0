/*
 * Starts a forwarder and a monitor as separate coroutines within a caller-supplied scope.
 */
package com.intellij.platform.split.connection.channel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ConnectionLauncher(
  private val manager: ConnectionManager,
  private val session: ConnectionSession
) {
  /**
   * Returns once both are launched, without waiting for them, and their lifetime follows the
   * scope.
   */
  suspend fun launchAll(scope: CoroutineScope) {
    scope.launch { ConnectionForwarder(manager, session) }
    scope.launch { ConnectionMonitor(manager) }
  }
}
