/*
 * Wraps everything needed to start one connection into a suspend function that receives a lifetime
 * and a resolved peer address. Most inputs are fixed at construction, while the TURN client, the
 * socket, the peer and the session are read only when the function runs. Calling it forwards all
 * of them to ConnectionManager.startConnection.
 */
package com.intellij.cwm.connection

import com.intellij.platform.split.connection.peer.PeerConnection
import com.intellij.platform.split.connection.network.DatagramSocketWrapper
import com.intellij.platform.split.connection.network.turn.TurnClient
import com.intellij.cwm.client.ConnectionSettings
import com.intellij.cwm.session.AbortFlags
import com.intellij.cwm.session.SessionHandle
import com.jetbrains.codeWithMe.client.CwmSession
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.net.InetSocketAddress
import kotlin.Lazy
import kotlin.jvm.internal.Ref

/**
 * Hands a resolved peer address over to [ConnectionManager.startConnection].
 */
internal class ConnectionStartLambda(
  private val connectionManager: ConnectionManager,
  private val definition: LifetimeDefinition,
  private val host: CwmSessionHost,
  private val sessionHandle: SessionHandle,
  private val settings: ConnectionSettings,
  private val options: AbortFlags,
  private val turnClient: Ref.ObjectRef<TurnClient?>,
  private val cwmSession: CwmSession,
  private val lazyPeer: Lazy<PeerConnection>,
  private val socketRef: Ref.ObjectRef<DatagramSocketWrapper?>,
) : suspend (Lifetime, InetSocketAddress) -> Unit {
  override suspend fun invoke(lt: Lifetime, data: InetSocketAddress) {
    // When CwmFlags.isEnabled is true, this returns and no connection is started.
    if (CwmFlags.isEnabled) return

    // The references are read here rather than in the constructor, so a TURN client or socket set
    // after construction is still passed. Reading lazyPeer.value creates the peer on the first
    // call.
    connectionManager.startConnection(
      lifetime = lt,
      data = data,
      lifetimeDefinition = definition,
      host = host,
      session = sessionHandle.session(),
      settings = settings,
      options = options,
      turnClient = turnClient.element,
      session2 = cwmSession,
      peer = lazyPeer.value,
      socket = socketRef.element
    )
  }
}
