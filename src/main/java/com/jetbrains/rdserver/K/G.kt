package com.jetbrains.rdserver.K

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.connection.guest.SessionContext
import com.intellij.platform.split.connection.G.ClientConnection
import java.util.concurrent.ConcurrentHashMap
import com.intellij.platform.split.connection.G.G.K.ClientConnectionInfo

/** The host's connections with its clients (name kept from the obfuscated build). */
class G : SessionContext {
  private val scopes = ConcurrentHashMap<ClientId, ClientScope>()
  private val clientInfos = ConcurrentHashMap<ClientConnectionInfo, ClientInfo>()
  private val clients = Clients()

  fun K(): Clients = clients

  /** The client behind a connection. */
  fun K(info: ClientConnectionInfo): ClientInfo = clientInfos[info] ?: error("No client for connection $info")

  /** Takes a client's new connection and the anonymised install id of the client it came from. */
  fun accept(clientId: ClientId, connection: ClientConnection, installId: String) {
    clientInfos[connection.info()] = ClientInfo(installId)
    clients.K(clientId).K().connection = connection
  }

  inner class Clients {
    fun K(clientId: ClientId): ClientScope = scopes.getOrPut(clientId) { ClientScope() }
  }

  class ClientScope {
    private val holder = ConnectionHolder()
    fun K(): ConnectionHolder = holder
  }

  /** A client's current connection. */
  class ConnectionHolder {
    @Volatile
    internal var connection: ClientConnection? = null
    fun K(): ClientConnection = connection ?: error("The client has no connection")
  }

  class ClientInfo(private val installId: String) {
    fun K(): String = installId
  }
}
