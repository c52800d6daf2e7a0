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
  /** A host port that the IDE forwards to every client. */
  class GlobalTcpForwarding(val preferredClientPort: Int?) : PortConfiguration()
  /** A host port forwarded to the client. */
  class PerClientTcpForwarding(val preferredClientPort: Int?) : PortConfiguration()
  /** A client port forwarded back to the host. */
  class PerClientTcpReversedForwarding(val preferredHostPort: Int?) : PortConfiguration()
  class UrlExposure(val exposedUrl: String) : PortConfiguration()
}

val PortConfiguration.isPerClientReversedForwardedPort: Boolean get() = this is PortConfiguration.PerClientTcpReversedForwarding

val PortConfiguration.isExposedPort: Boolean get() = this is PortConfiguration.UrlExposure

class PortPresentation(var name: String? = null, var description: String? = null, var icon: Icon? = null, var tooltip: String? = null)

interface ForwardedPort {
  val targetPortNumber: Int
  val configuration: PortConfiguration
  val presentation: PortPresentation
  val state: ServerSocketPortState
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
