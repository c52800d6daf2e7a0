/*
 * Logs the URI, wraps the ticket and URI into flow arguments, connects through a connector from
 * ConnectionFlow, then calls onFinished.
 */
package com.jetbrains.thinclient.session

import com.jetbrains.thinclient.link.ConnectionFlowArguments
import com.jetbrains.thinclient.gateway.ClientLog
import java.net.URI

class ConnectionLauncher(
  private val uri: URI,
  private val ticket: String,
  private val onFinished: () -> Unit,
) {
  suspend fun launch() {
    ClientLog.logUri(uri)
    val arguments = ConnectionFlowArguments(
      ticket,
      uri,
    )
    val connector = ConnectionFlow.instance.connect(arguments)
    connector.connect()
    // Reached only if every earlier step returns without throwing.
    onFinished()
  }
}
