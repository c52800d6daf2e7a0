package com.jetbrains.rdserver.session

import com.intellij.platform.split.connection.G.ConnectionOutcome
import com.intellij.platform.split.connection.G.ClientConnection
import com.jetbrains.rdserver.connection.ConnectionState
import com.jetbrains.rdserver.connection.WireConnector
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap

/** Who connects, and under which name this host answers. */
class ConnectionInfo(val remoteName: String, val localName: String, val password: String? = null)

/**
 * Accepts incoming connections: the wires of one remote peer go to one [WireConnector]; a new peer
 * is refused over the guest limit or with a wrong password, and otherwise asked about unless trusted.
 */
class Connector(
  private val guestLimit: Int,
  private val password: String?,
  private val confirm: (ConnectionInfo?) -> CompletableFuture<Boolean>,
) {
  private val connectors = ConcurrentHashMap<String, WireConnector>()
  private val trustedNames = ConcurrentHashMap.newKeySet<String>()

  fun connect(wire: ClientConnection, info: ConnectionInfo, trusted: Boolean): CompletableFuture<ConnectionOutcome> {
    if (trusted) trustedNames.add(info.remoteName)
    val connector = connectors.computeIfAbsent(info.remoteName) { WireConnector(this, info, trusted) }
    // a peer refused for its password gives its place back with the refused wire
    return connector.connect(wire, info).whenComplete { result, _ -> if (result == ConnectionOutcome.PASSWORD_REQUIRED) connector.close() }
  }

  fun askForConfirmationIfNeeded(remoteName: String, info: ConnectionInfo?, wire: ClientConnection, state: CompletableFuture<ConnectionState>) {
    when {
      connectors.size > guestLimit -> state.complete(ConnectionState.FAILED_OVERFLOW)
      password != null && info?.password != password -> state.complete(ConnectionState.FAILED_WRONG_PASSWORD)
      remoteName in trustedNames || wire.info().confirmation()?.accepted() == true -> state.complete(ConnectionState.ACCEPTED)
      else -> confirm(info).whenComplete { yes, _ ->
        state.complete(if (yes == true) ConnectionState.ACCEPTED else ConnectionState.FAILED_USER_DENIED)
      }
    }
  }

  internal fun onWireConnectorTerminated(connector: WireConnector) {
    connectors.remove(connector.remoteName, connector)
    trustedNames.remove(connector.remoteName)
  }
}
