package com.jetbrains.rdserver.unattendedHost.connection

import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.openapi.application.ApplicationInfo
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientId
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Key
import com.intellij.platform.split.connection.G.ConnectionOutcome
import com.intellij.platform.split.connection.G.G.K.ClientConnectionInfo
import com.intellij.platform.split.connection.G.ClientConnection
import com.intellij.platform.split.connection.G.WireEvent
import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.core.HandshakeResult
import com.intellij.platform.split.connection.creation.lifecycle.TransportInfo
import com.intellij.platform.split.connection.flow.Relay
import com.intellij.platform.split.connection.wire.handshake.Handshake
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.threading.coroutines.launch
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.ide.BackendHostIdeInfoApi
import com.jetbrains.rdserver.ports.PortNumber
import com.jetbrains.rdserver.protocol.PerClientProtocolExtListenerManager
import com.jetbrains.rdserver.session.ConnectionInfo
import com.jetbrains.rdserver.session.Connector
import com.jetbrains.rdserver.session.RemoteSessionStarter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.file.Files
import java.nio.channels.SocketChannel
import java.nio.file.Paths
import java.util.UUID
import java.util.concurrent.CompletableFuture
import kotlin.concurrent.thread

/** Where clients reach the backend directly: host name and port. */
class DirectConnectionDetails(val address: Pair<String, Int>)

/** The unattended backend: listens for direct client connections and opens the projects it is given. */
class UnattendedModeManagerImpl {
  var unattendedMode: Boolean = false

  @Volatile
  var serverSocket: ServerSocket? = null
    private set

  private var details: DirectConnectionDetails? = null

  /** Asked of every client; the join link carries it. */
  private val password = UUID.randomUUID().toString()
  private val localName = InetAddress.getLoopbackAddress().hostName
  // unattended: nobody is there to confirm a client, the link's password admits it
  private val connector = Connector(GUEST_LIMIT, password) { CompletableFuture.completedFuture(true) }
  private val protocolManager = PerClientProtocolExtListenerManager()
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

  /** Binds the listening port once; a second call returns the details of the first. */
  @Synchronized
  fun initUnattendedMode(listeningAddr: InetAddress?, port: PortNumber): DirectConnectionDetails {
    details?.let { return it }
    val socket = port.bind(listeningAddr)
    serverSocket = socket
    val host = (listeningAddr?.takeUnless { it.isAnyLocalAddress } ?: InetAddress.getLoopbackAddress()).hostAddress
    LOG.info("Listening for direct connections on $host:${socket.localPort}")
    thread(isDaemon = true, name = "direct connections on ${socket.localPort}") {
      while (!socket.isClosed) {
        val channel = runCatching { socket.channel.accept() }.getOrNull() ?: break
        scope.launch { serve(channel) }
      }
    }
    return DirectConnectionDetails(host to socket.localPort).also { details = it }
  }

  /** The join link; it carries the password that the backend asks of its clients. */
  fun remoteDevDirectLink(): String? = details?.address?.let { (host, port) -> "tcp://$host:$port#$password" }

  /**
   * One incoming connection: the host side of its handshake, where the connector decides on the client (guest limit,
   * password, confirmation) and the answer describes this host; an accepted client's session starts.
   */
  private suspend fun serve(channel: SocketChannel) {
    val lifetime = LifetimeDefinition()
    val name = "client ${channel.remoteAddress}"
    val wire = ClientConnection(ClientConnectionInfo(TransportType.DIRECT, channel))
    var clientId = ""
    val relay = Relay(name, isInitiator = false) { options ->
      clientId = options[Handshake.CLIENT_ID].orEmpty()
      val result = connector.connect(wire, ConnectionInfo(clientId, localName, options[Handshake.PASSWORD]), trusted = false).get()
      LOG.info("$name ($clientId): $result")
      when (result) {
        ConnectionOutcome.ACCEPTED -> HandshakeResult.ACCEPTED
        ConnectionOutcome.GUEST_LIMIT_REACHED -> HandshakeResult.GUEST_LIMIT_REACHED
        ConnectionOutcome.PASSWORD_REQUIRED -> HandshakeResult.PASSWORD_REQUIRED
        else -> HandshakeResult.DECLINED
      }
    }
    val plugins = PluginManagerCore.enabledPlugins.joinToString(",") { "${it.pluginId.idString}/${it.productCode.orEmpty()}" }
    // the joining client binds its own licence to this host
    val answer = mapOf("name" to localName, "productCode" to BackendHostIdeInfoApi().getHostProductCode(),
                       "build" to ApplicationInfo.getInstance().build.asStringWithoutProductCode(), "plugins" to plugins, "licenceBound" to "true")
    val transport = TransportInfo(lifetime, name, channel, answer)
    lifetime.onTermination { channel.close() }
    relay.connect(transport)
    // the wire ends with its frames
    lifetime.launch(Dispatchers.IO) {
      runCatching { while (true) transport.session.receive() }
      wire.info().events.fire(WireEvent("closed"))
      lifetime.terminate()
    }
    if (relay.connected.value) startSession(clientId, lifetime)
  }

  private suspend fun startSession(clientId: String, lifetime: LifetimeDefinition) {
    val project = ProjectManager.getInstance().openProjects.firstOrNull() ?: return LOG.info("$clientId: no project is open")
    val appSession = RemoteAppSessionImpl(ClientId(clientId), Protocol(clientId, lifetime), ClientSessionsManager.getAppSessions(ClientKind.CONTROLLER).isEmpty())
    ClientSessionsManager.registerAppSession(appSession)
    lifetime.onTermination { ClientSessionsManager.unregisterAppSession(appSession) }
    val projectSession = RemoteProjectSessionImpl(project, appSession)
    // the project is open already, so its model is ready
    projectSession.solution.solutionLifecycle.readyForExtsRegistration.set(true)
    RemoteSessionStarter(appSession, protocolManager, projectSession, projectSession.solution, sessionListener, lifetime).start(scope)
  }

  private val sessionListener = object : RemoteClientSessionListener {
    override fun beforeProjectSessionInitialized(lifetime: LifetimeDefinition, session: RemoteProjectSessionImpl) {
      ClientSessionsManager.registerProjectSession(session)
      lifetime.onTermination { ClientSessionsManager.unregisterProjectSession(session) }
    }

    override fun projectSessionDelivered(lifetime: LifetimeDefinition, session: RemoteProjectSessionImpl, solution: Solution) {
      LOG.info("Session of ${session.clientId.value} started in ${session.project.name}")
    }
  }

  suspend fun openProject(path: String): Project {
    val folder = Paths.get(path)
    require(Files.isDirectory(folder)) { "No project folder at $path" }
    return ProjectManager.getInstance().loadAndOpenProject(folder)
  }

  companion object {
    private val LOG = logger<UnattendedModeManagerImpl>()

    /** Peers at a time: the controller and one guest. */
    const val GUEST_LIMIT = 2

    val UNATTENDED_HOST_PROJECT_LINK_KEY: Key<String> = Key.create("UNATTENDED_HOST_PROJECT_LINK_KEY")

    @JvmStatic
    fun getInstance(): UnattendedModeManagerImpl = ApplicationManager.getApplication().getService(UnattendedModeManagerImpl::class.java)

    @get:JvmName("instance")
    val instance: UnattendedModeManagerImpl get() = getInstance()

    val shouldTrustAllProjects: Boolean get() = toBooleanWithNumerics(System.getProperty("idea.trust.all.projects")) == true

    /** "true"/"false" in any case, or a number (non-zero is true); anything else is null. */
    fun toBooleanWithNumerics(value: String?): Boolean? = value?.trim()?.let { it.toBooleanStrictOrNull() ?: it.lowercase().toBooleanStrictOrNull() ?: it.toIntOrNull()?.let { n -> n != 0 } }

    @JvmName("toBooleanWithNumericsOf")
    fun String?.toBooleanWithNumerics(): Boolean? = toBooleanWithNumerics(this)
  }
}
