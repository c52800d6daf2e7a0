package com.intellij.cwm.connection

import com.intellij.cwm.plugin.options.CodeWithMeSystemSettings
import com.intellij.cwm.plugin.options.LobbyServerConfiguration
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import java.net.InetAddress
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

  companion object {
    @JvmStatic
    fun forProject(project: Project): ConnectionManager = project.getService(ConnectionManager::class.java)
  }
}
