package com.intellij.cwm.connection

import com.intellij.cwm.client.ConnectionSettings
import com.intellij.cwm.plugin.options.CodeWithMeSystemSettings
import com.intellij.cwm.plugin.options.LobbyServerConfiguration
import com.intellij.openapi.components.service
import com.intellij.cwm.session.AbortFlags
import com.intellij.openapi.project.Project
import com.intellij.platform.split.connection.network.DatagramSocketWrapper
import com.intellij.platform.split.connection.network.turn.TurnClient
import com.intellij.platform.split.connection.peer.PeerConnection
import com.jetbrains.codeWithMe.client.CwmSession
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.ice4j.Transport
import org.ice4j.TransportAddress
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionStage

/** The project's lobby server: a local one given by its port, or else the public one of the settings. */
class ConnectionManager(private val project: Project) {
  private val serverUrl = CompletableFuture<URL>()

  /** Uses the lobby server that listens on this machine's [port], under [path]. */
  fun connect(path: String, port: Int) {
    val url = URL("http", InetAddress.getLoopbackAddress().hostAddress, port, "/" + path.trimStart('/'))
    LOG.info("${project.name}: lobby server $url")
    serverUrl.complete(url)
  }

  /** Completes with the lobby server's URL: the local one once connected, else the configured public lobby. */
  fun serverUrlFuture(): CompletionStage<URL> {
    val config = service<CodeWithMeSystemSettings>().currentConfig.value
    if (config is LobbyServerConfiguration.Public) serverUrl.complete(config.url.serverURL)
    return serverUrl
  }

  /**
   * Connects [peer] to its resolved address [data]: directly over its socket, or through the relay of [turnClient], which then
   * lets the peer's datagrams in. The connection lives in [lifetimeDefinition], which ends with [lifetime] and closes [socket];
   * meanwhile [host] counts the peer in [session2]. An aborted session starts nothing.
   */
  internal suspend fun startConnection(lifetime: Lifetime, data: InetSocketAddress, lifetimeDefinition: LifetimeDefinition, host: CwmSessionHost,
                                       session: CwmSession?, settings: ConnectionSettings, options: AbortFlags, turnClient: TurnClient?,
                                       session2: CwmSession, peer: PeerConnection, socket: DatagramSocketWrapper?) {
    if (options.aborted || !lifetime.isAlive) return
    lifetime.onTermination { lifetimeDefinition.terminate() }
    lifetimeDefinition.onTermination { socket?.close() }
    if (turnClient != null) turnClient.createPermission(TransportAddress(data, Transport.UDP)) else peer.connect(data)
    host.addPeer(lifetimeDefinition, session2, peer)
    LOG.info("${project.name}: peer $data in session ${session2.id} (lobby session ${session?.id}, server ${settings.serverUrl()})")
  }

  companion object {
    @JvmStatic
    fun forProject(project: Project): ConnectionManager = project.getService(ConnectionManager::class.java)
  }
}
