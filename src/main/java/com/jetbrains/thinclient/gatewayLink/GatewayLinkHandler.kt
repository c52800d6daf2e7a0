package com.jetbrains.thinclient.gatewayLink

import com.jetbrains.thinclient.link.Command
import com.jetbrains.thinclient.link.LinkConnectionLoop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.net.URI

/** Opens the links the gateway hands to the client through one link connection loop. */
class GatewayLinkHandler(userName: String) {
  private val commands = Channel<Command>(Channel.UNLIMITED)

  val linkConnectionLoop: LinkConnectionLoop = LinkConnectionLoop(userName, commands.receiveAsFlow())

  fun open(url: URI) {
    commands.trySend(LinkConnectionLoop.NewConnection(url))
  }

  /** Runs the loop in [scope] until it is terminated. */
  fun start(scope: CoroutineScope): Job = scope.launch { ConnectionTracker(this@GatewayLinkHandler)(this) }
}
