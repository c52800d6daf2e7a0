package com.intellij.platform.split.connection.wire.handshake

import com.intellij.openapi.client.ClientId
import com.intellij.platform.split.connection.core.HandshakeResultException
import com.intellij.platform.split.connection.creation.lifecycle.TransportInfo
import com.intellij.platform.split.connection.flow.Relay
import com.intellij.platform.split.connection.state.ClosedState
import com.intellij.platform.split.connection.wire.channel.Transport
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

sealed interface HandshakeResult

object HandshakeAccepted : HandshakeResult

object HandshakeRejected : HandshakeResult

/**
 * The first exchange on a new transport: the guest side of the connection's handshake, with the client's id, its
 * protocol's handshake data and the link's password as its options. The backend's options are its answer
 * ([Transport.answer]); the transport's frames are read until it ends.
 */
object Handshake {
  /** The backend's answer, or null when the transport closed before it answered. */
  suspend fun perform(clientId: ClientId, handshakeData: String, transport: Transport): HandshakeResult? {
    val lifetime = LifetimeDefinition()
    val options = mapOf(CLIENT_ID to clientId.value, VERSION to handshakeData, PASSWORD to transport.password.orEmpty())
    val relay = Relay(transport.name, isInitiator = true, transport.password)
    relay.connect(TransportInfo(lifetime, transport.name, transport, options))
    transport.answer = relay.remoteOptions
    return when {
      relay.connected.value -> HandshakeAccepted
      relay.failure is HandshakeResultException || relay.connectionState.value is ClosedState -> HandshakeRejected.also { lifetime.terminate() }
      else -> null.also { lifetime.terminate() }
    }
  }

  const val CLIENT_ID = "clientId"
  const val VERSION = "version"
  const val PASSWORD = "password"
}
