package com.jetbrains.rdserver.portForwarding.persist

import com.intellij.openapi.application.PathManager
import com.intellij.openapi.project.Project
import com.intellij.util.application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.nio.file.Files

/** A host port forwarded to the clients, as saved. */
@Serializable
data class ForwardedPortInfo(val hostPort: Int, val clientPort: Int? = null, val name: String? = null)

/** A client port forwarded back to the host, as saved. */
@Serializable
data class ReverseForwardedPortInfo(val clientPort: Int, val hostPort: Int? = null, val name: String? = null)

/** Keeps the forwarded ports in the config folder, so that they are forwarded again after a restart. */
class PortForwardingPersistentManager {
  @Serializable
  private data class State(val direct: List<ForwardedPortInfo> = emptyList(), val reverse: List<ReverseForwardedPortInfo> = emptyList())

  private val file = PathManager.getConfigDir().resolve("options").resolve("portForwarding.json")
  private val mutex = Mutex()

  private fun load(): State = if (Files.exists(file)) Json.decodeFromString(State.serializer(), Files.readString(file)) else State()

  private suspend fun update(change: (State) -> State) = mutex.withLock {
    withContext(Dispatchers.IO) {
      val state = change(load())
      Files.createDirectories(file.parent)
      Files.writeString(file, Json.encodeToString(State.serializer(), state))
    }
  }

  val directPorts: List<ForwardedPortInfo> get() = load().direct
  val reversePorts: List<ReverseForwardedPortInfo> get() = load().reverse

  suspend fun saveDirectPort(info: ForwardedPortInfo) = update { it.copy(direct = it.direct.filter { p -> p.hostPort != info.hostPort } + info) }
  suspend fun removeDirectPort(info: ForwardedPortInfo) = update { it.copy(direct = it.direct - info) }
  suspend fun saveReversePort(info: ReverseForwardedPortInfo) = update { it.copy(reverse = it.reverse.filter { p -> p.clientPort != info.clientPort } + info) }
  suspend fun removeReversePort(info: ReverseForwardedPortInfo) = update { it.copy(reverse = it.reverse - info) }

  companion object {
    fun getInstance(): PortForwardingPersistentManager = application.getService(PortForwardingPersistentManager::class.java)
  }
}

abstract class PerProjectPortForwardingPersistentComponentBase(protected val project: Project) {
  companion object {
    private val token = Any()

    /** The obfuscator's guard: present on the normal path. */
    @JvmStatic fun guardToken(): Any? = token
  }
}

/** Saves a project's host ports forwarded to the clients, and reloads the saved set. */
class PerProjectDirectPortForwardingPersistentComponent(project: Project) : PerProjectPortForwardingPersistentComponentBase(project) {
  suspend fun persistPort(info: ForwardedPortInfo) =
    withContext(Dispatchers.IO) { PerProjectDirectPortForwardingPersistentComponentPersistPortInternalClosure2(info)(this) }

  /** Makes the saved ports exactly [ports]. */
  suspend fun reloadPorts(ports: List<ForwardedPortInfo>) {
    val saved = PortForwardingPersistentManager.getInstance().directPorts
    (saved - ports.toSet()).forEach { PerProjectDirectPortForwardingPersistentComponentReloadPortsInternalRemovePortsClosure()(it) }
    (ports - saved.toSet()).forEach { PerProjectDirectPortForwardingPersistentComponentReloadPortsInternalAddPortsClosure()(it) }
  }
}

/** Saves a project's client ports forwarded back to the host, and reloads the saved set. */
class PerProjectReversePortForwardingPersistentComponent(project: Project) : PerProjectPortForwardingPersistentComponentBase(project) {
  suspend fun persistPort(info: ReverseForwardedPortInfo) =
    withContext(Dispatchers.IO) { PerProjectReversePortForwardingPersistentComponentPersistPortInternalClosure2(info)(this) }

  /** Makes the saved ports exactly [ports]. */
  suspend fun reloadPorts(ports: List<ReverseForwardedPortInfo>) {
    val saved = PortForwardingPersistentManager.getInstance().reversePorts
    (saved - ports.toSet()).forEach { PerProjectReversePortForwardingPersistentComponentReloadPortsInternalRemovePortsClosure()(it) }
    (ports - saved.toSet()).forEach { PerProjectReversePortForwardingPersistentComponentReloadPortsInternalAddPortsClosure()(it) }
  }
}
