// Stand-in for the platform's port-forwarding API: forwarded ports with their configuration and
// presentation, the per-client manager that holds them, and its listener.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.intellij.util.application
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.Icon

sealed class PortConfiguration {
  /** A port forwarded over TCP, of the given type. */
  abstract class TcpForwarding : PortConfiguration() {
    open val type: PortType get() = PortType.TCP
  }
  /** A host port that the IDE forwards to every client. */
  open class GlobalTcpForwarding(val preferredClientPort: Int?) : TcpForwarding()
  /** A host port forwarded to the client. */
  open class PerClientTcpForwarding(val preferredClientPort: Int?) : TcpForwarding()
  /** A client port forwarded back to the host. */
  open class PerClientTcpReversedForwarding(val preferredHostPort: Int?) : TcpForwarding()
  class UrlExposure(val exposedUrl: String) : PortConfiguration()
}

val PortConfiguration.isPerClientReversedForwardedPort: Boolean get() = this is PortConfiguration.PerClientTcpReversedForwarding

val PortConfiguration.isExposedPort: Boolean get() = this is PortConfiguration.UrlExposure

open class PortPresentation(var name: String? = null, var description: String? = null, var icon: Icon? = null, var tooltip: String? = null)

interface ForwardedPort {
  val targetPortNumber: Int
  val configuration: PortConfiguration
  val presentation: PortPresentation
  val state: ServerSocketPortState
  /** The port number on the other side: the server socket that the forwarding opened there. */
  val counterpartPortNumber: Int? get() = (state as? ServerSocketPortState.Assigned)?.port
}

interface PerClientPortListener {
  companion object {
    @JvmField val TOPIC = com.intellij.util.messages.Topic(PerClientPortListener::class.java)
  }


  fun portAdded(session: ClientAppSession, port: ForwardedPort) {}
  fun portRemoved(session: ClientAppSession, port: ForwardedPort) {}
  fun nameChanged(session: ClientAppSession, port: ForwardedPort, oldName: String?, newName: String?) {}
  fun descriptionChanged(session: ClientAppSession, port: ForwardedPort, oldDescription: String?, newDescription: String?) {}
  fun iconChanged(session: ClientAppSession, port: ForwardedPort, oldIcon: Icon?, newIcon: Icon?) {}
  fun tooltipChanged(session: ClientAppSession, port: ForwardedPort, oldTooltip: String?, newTooltip: String?) {}
  fun becameReadOnly(session: ClientAppSession, port: ForwardedPort, reason: String?) {}
  fun exposedUrlChanged(session: ClientAppSession, port: ForwardedPort, newUrl: String) {}
  fun stateChanged(session: ClientAppSession, port: ForwardedPort, newState: ServerSocketPortState) {}
}

/** Holds one client's forwarded ports and publishes each addition and removal on the application's bus. */
open class PerClientPortForwardingManager(val session: ClientAppSession) {
  private val ports = CopyOnWriteArrayList<ForwardedPort>()
  private val listeners get() = listOf(application.messageBus.syncPublisher(PerClientPortListener.TOPIC))

  fun getPorts(): List<ForwardedPort> = ports.toList()

  fun addPort(port: ForwardedPort) {
    ports.add(port)
    listeners.forEach { it.portAdded(session, port) }
  }

  fun removePort(port: ForwardedPort) {
    if (ports.remove(port)) listeners.forEach { it.portRemoved(session, port) }
  }

  companion object {
    private val managers = ConcurrentHashMap<ClientAppSession, PerClientPortForwardingManager>()

    @JvmStatic fun getInstance(session: ClientAppSession): PerClientPortForwardingManager =
      managers.computeIfAbsent(session) { PerClientPortForwardingManager(it) }
  }
}

enum class PortType { TCP, HTTP, HTTPS }

enum class PortDirectionType { DIRECT, REVERSED }

@JvmName("isExposedPortOf") fun isExposedPort(configuration: PortConfiguration): Boolean = configuration.isExposedPort

@JvmName("isExposedPortFun") fun PortConfiguration.isExposedPort(): Boolean = isExposedPort

@JvmName("isPerClientReversedForwardedPortOf") fun isPerClientReversedForwardedPort(configuration: PortConfiguration): Boolean =
  configuration.isPerClientReversedForwardedPort

@JvmName("isPerClientReversedForwardedPortFun") fun PortConfiguration.isPerClientReversedForwardedPort(): Boolean = isPerClientReversedForwardedPort

fun PortConfiguration.isGlobalForwardedPort(): Boolean = this is PortConfiguration.GlobalTcpForwarding

@JvmName("isGlobalForwardedPortOf") fun isGlobalForwardedPort(configuration: PortConfiguration): Boolean = configuration.isGlobalForwardedPort()

fun isPerClientDirectForwardedPort(configuration: PortConfiguration): Boolean = configuration is PortConfiguration.PerClientTcpForwarding

sealed class PortForwardingResult {
  class Success(val port: ForwardedPort) : PortForwardingResult()
  abstract class Error(val message: String) : PortForwardingResult()
  class PortAlreadyForwarded(val portNumber: Int) : Error("Port $portNumber is already forwarded")
  class CyclicForwardingError(val portNumber: Int) : Error("Forwarding port $portNumber would make a cycle")
  class PortOutOfValidRange(val portNumber: Int, val validRange: IntRange) : Error("Port $portNumber is not in $validRange")
  class DeclinedByUsers(val portNumber: Int) : Error("Forwarding port $portNumber was declined")
}

class PortAlreadyForwardedException(message: String?, val port: ForwardedPort) : IllegalStateException(message)

/** Creates, lists and removes forwarded ports. */
interface PortForwardingManager {
  fun isPortForwardingEnabled(): Boolean
  fun removePort(port: ForwardedPort): Boolean
  fun getPorts(label: String): List<ForwardedPort>
  fun getPorts(): List<ForwardedPort>
  fun getPorts(hostPortNumber: Int): List<ForwardedPort>
}

/** A port that the client suggests forwarding. */
interface Suggestion {
  val suggestedHostPort: Int
}

/** The data keys under which port-forwarding actions find their data. */
object PortForwardingDataKeys {
  @JvmField val SUGGESTION = com.intellij.openapi.actionSystem.DataKey<Suggestion>("portForwardingSuggestion")
}
