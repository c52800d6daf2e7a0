/*
 * Implements the connection details by querying the thin-client session manager and the client
 * identity on every access. Values therefore reflect the current session rather than a cached
 * snapshot.
 */
package com.intellij.platform.frontend.split.connection

import com.intellij.platform.split.connection.ConnectionType
import com.intellij.platform.split.connection.impl.getConnectionType
import com.jetbrains.thinclient.session.ClientIdentity
import com.jetbrains.thinclient.session.ThinClientSessionManager

class ConnectionInfoProviderImpl : ConnectionInfoProvider {
  override val sessionId: String
    get() {
      val frontendDispatcher = ThinClientSessionManager.getInstance()
      return frontendDispatcher.sessionId
    }

  override val backendBuildNumber: String?
    get() {
      val frontendDispatcher = ThinClientSessionManager.getInstance()
      return frontendDispatcher.buildNumber
    }

  override val backendName: String
    get() {
      // The backend name comes from the client identity's product name, not from the session
      // manager.
      return ClientIdentity.productName
    }

  /**
   * Controller mode is reported straight from the session manager's member flag.
   */
  override val isControllerMode: Boolean
    get() = ThinClientSessionManager.getInstance().member

  // no current connection means not split mode
  override val isSplitMode: Boolean
    get() = ThinClientSessionManager.getCurrentConnection()?.let { getConnectionType(it) } == ConnectionType.SPLIT
}
