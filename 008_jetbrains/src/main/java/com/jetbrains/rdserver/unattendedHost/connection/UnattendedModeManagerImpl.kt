package com.jetbrains.rdserver.unattendedHost.connection

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Key
import com.jetbrains.rdserver.ports.PortNumber
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.file.Files
import java.nio.file.Paths

/** Where clients reach the backend directly: host name and port. */
class DirectConnectionDetails(val address: Pair<String, Int>)

/** The unattended backend: listens for direct client connections and opens the projects it is given. */
class UnattendedModeManagerImpl {
  var unattendedMode: Boolean = false

  @Volatile
  var serverSocket: ServerSocket? = null
    private set

  private var details: DirectConnectionDetails? = null

  /** Binds the listening port once; a second call returns the details of the first. */
  @Synchronized
  fun initUnattendedMode(listeningAddr: InetAddress?, port: PortNumber): DirectConnectionDetails {
    details?.let { return it }
    val socket = port.bind(listeningAddr)
    serverSocket = socket
    val host = (listeningAddr?.takeUnless { it.isAnyLocalAddress } ?: InetAddress.getLoopbackAddress()).hostAddress
    LOG.info("Listening for direct connections on $host:${socket.localPort}")
    return DirectConnectionDetails(host to socket.localPort).also { details = it }
  }

  fun remoteDevDirectLink(): String? = details?.address?.let { (host, port) -> "tcp://$host:$port" }

  suspend fun openProject(path: String): Project {
    val folder = Paths.get(path)
    require(Files.isDirectory(folder)) { "No project folder at $path" }
    return ProjectManager.getInstance().loadAndOpenProject(folder)
  }

  companion object {
    private val LOG = logger<UnattendedModeManagerImpl>()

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
