package com.intellij.platform.split.connection.impl

import com.intellij.openapi.application.ApplicationManager
import com.intellij.platform.split.connection.ConnectionType
import kotlinx.coroutines.CoroutineScope

/** A frontend's live connection to a backend. */
interface FrontendConnection {
  val type: ConnectionType

  /** Drops the wire under the connection, as a network failure would. */
  fun terminateWireTransport()
}

/** Keeps the frontend's current connection and the scope its work runs in. */
class ConnectionManager(private val scope: CoroutineScope) {
  @Volatile
  var currentConnection: FrontendConnection? = null

  fun scope(): CoroutineScope = scope

  companion object {
    @JvmStatic fun getInstance(): ConnectionManager = ApplicationManager.getApplication().getService(ConnectionManager::class.java)
  }
}

fun getConnectionType(connection: FrontendConnection): ConnectionType = connection.type
