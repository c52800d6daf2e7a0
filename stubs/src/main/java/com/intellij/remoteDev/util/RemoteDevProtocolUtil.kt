// Stand-in for the host platform's join-link helpers: builds the client links from the SSH
// connection details as query parameters.
package com.intellij.remoteDev.util

import java.net.URLEncoder

class SshLinkConnectionDetails(
  val installFolder: String,
  val projectPath: String,
  val host: String?,
  val port: Int,
  val user: String?,
) {
  fun toParams(): Map<String, String> = linkedMapOf(
    "type" to "ssh", "deploy" to "false", "host" to host.toString(), "port" to port.toString(), "user" to user.toString(),
    "idePath" to installFolder, "projectPath" to projectPath,
  )
}

object RemoteDevProtocolUtil {
  private fun query(params: Map<String, String>) =
    params.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, Charsets.UTF_8)}" }

  @Deprecated("links come from the link registry")
  @JvmStatic fun createHttpUrl(params: Map<String, String>): String = "https://localhost/remote-dev#${query(params)}"

  @Deprecated("links come from the link registry")
  @JvmStatic fun createGatewayUrl(params: Map<String, String>): String = "gateway://connect#${query(params)}"
}
