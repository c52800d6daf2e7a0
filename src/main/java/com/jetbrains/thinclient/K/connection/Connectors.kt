package com.jetbrains.thinclient.K.connection

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.link.ConnectionFlowArguments
import com.jetbrains.thinclient.session.ConnectionInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Connects the thin client itself to the backend at the link's URL and runs the session there. */
class ThinClientConnector(private val arguments: ConnectionFlowArguments) : Connector2 {
  override val name: String = arguments.url.toString()

  /** Writes the fingerprint of the host this connector reached to the log. */
  fun writeFingerprint(fingerprint: String?) {
    logger.info("host of ${arguments.url}: fingerprint $fingerprint")
  }

  override suspend fun connect() {
    coroutineScope { run(MutableStateFlow(ConnectionInfo(arguments.url)), this) }
  }

  /** Runs the session for the URL the flow holds, until the scope ends. */
  internal suspend fun run(flow: StateFlow<ConnectionInfo>, scope: CoroutineScope) {
    val lifetime = LifetimeDefinition()
    try {
      stateFlowCollector(lifetime, flow, this, scope)
    } finally {
      lifetime.terminate()
    }
  }

  private companion object {
    private val logger = Logger.getInstance(ThinClientConnector::class.java)
  }
}

/** The client's connection was closed (declined or ended by the backend): a link opens nothing more. */
class ConnectionClosed(override val name: String) : Connector2 {
  override suspend fun connect() = Unit
}

/** The backend speaks another protocol version than this client: nothing can be opened. */
class VersionMismatch(val localVersion: String, val remoteVersion: String) : Connector2 {
  override val name: String = "version $remoteVersion"

  override suspend fun connect() {
    throw IllegalStateException("the backend's protocol version $remoteVersion is not the client's $localVersion")
  }
}
