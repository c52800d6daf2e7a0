package com.intellij.platform.split.connection.wire.handshake

import com.intellij.openapi.client.ClientId
import com.intellij.platform.split.connection.wire.channel.Transport
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.nio.channels.Channels

sealed interface HandshakeResult

object HandshakeAccepted : HandshakeResult

object HandshakeRejected : HandshakeResult

/**
 * The first exchange on a new transport: the client sends its id and its protocol's handshake data, the backend
 * answers with one byte, 1 to accept and 0 to reject.
 */
object Handshake {
  /** The backend's answer, or null when the transport closed before it answered. */
  fun perform(clientId: ClientId, handshakeData: String, transport: Transport): HandshakeResult? {
    val channel = transport.channel()
    DataOutputStream(Channels.newOutputStream(channel)).apply {
      writeUTF(clientId.value)
      writeUTF(handshakeData)
      flush()
    }
    val answer = try { DataInputStream(Channels.newInputStream(channel)).readByte().toInt() } catch (e: EOFException) { return null }
    return if (answer == ACCEPTED) HandshakeAccepted else HandshakeRejected
  }

  const val ACCEPTED = 1
}
