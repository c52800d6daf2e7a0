package com.intellij.platform.split.connection.flow

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.core.HandshakeResult
import com.intellij.platform.split.connection.core.HandshakeResultException
import com.intellij.platform.split.connection.core.handshake.messages.CloseMessage
import com.intellij.platform.split.connection.core.handshake.messages.ResponseMessage
import com.intellij.platform.split.connection.core.handshake.messages.ResultMessage
import com.intellij.platform.split.connection.creation.lifecycle.TransportInfo
import com.intellij.platform.split.connection.state.frame.model.UnexpectedFrameException
import com.jetbrains.rd.util.reactive.Property
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import java.nio.channels.ClosedChannelException
import java.util.concurrent.atomic.AtomicReference

internal val LOG: Logger = Logger.getInstance(Relay::class.java)

/** The outcome of a connection's handshake. */
interface RelayState

sealed interface RelaySession
object ClosedSession : RelaySession
class ActiveSession(val transportInfo: TransportInfo) : RelaySession

class RelayStateProperty : Property<RelayState?>(null) {
  fun update(state: RelayState) {
    value = state
  }
}

/**
 * One side of a connection's handshake: hello, options, authentication and roles are exchanged step by step,
 * the initiator speaking first in each step; then the transport is handed to the session.
 * The accepting side checks the initiator's options with [admit] and its password against [password].
 */
class Relay(
  val name: String,
  val isInitiator: Boolean,
  private val password: String? = null,
  private val admit: (Map<String, String>) -> HandshakeResult = { HandshakeResult.ACCEPTED },
) {
  val connected = Property(false)
  val session = AtomicReference<RelaySession?>(null)
  val connectionState = RelayStateProperty()
  val channel = RelayChannel()

  @Volatile
  var failure: Throwable? = null
    private set

  suspend fun connect(transportInfo: TransportInfo) {
    channel.bind(transportInfo)
    connectFlow(transportInfo)
  }

  fun receiveInitialState(): RelaySession? = session.get()

  fun shouldProceed(state: RelaySession?): Boolean = state != ClosedSession

  suspend fun exchangeHello(isInitiator: Boolean) {
    step(isInitiator, HELLO) { if (it.contentEquals(HELLO)) HandshakeResult.ACCEPTED else HandshakeResult.VERSION_MISMATCH }
  }

  /** The options the other side sent in the handshake; empty until they arrive. */
  @Volatile
  var remoteOptions: Map<String, String> = emptyMap()
    private set

  suspend fun exchangeOptions(isInitiator: Boolean, options: Map<String, String>) {
    val encoded = options.entries.joinToString("\n") { "${it.key}=${it.value}" }.toByteArray()
    val decode = { data: ByteArray -> String(data).lines().filter { it.isNotEmpty() }.associate { it.substringBefore('=') to it.substringAfter('=') } }
    remoteOptions = decode(step(isInitiator, encoded) { data -> admit(decode(data)) })
  }

  suspend fun authenticate() {
    step(isInitiator, if (isInitiator) password.orEmpty().toByteArray() else ByteArray(0)) {
      if (password == null || String(it) == password) HandshakeResult.ACCEPTED else HandshakeResult.PASSWORD_REQUIRED
    }
  }

  suspend fun applyRole(isInitiator: Boolean) {
    step(isInitiator, byteArrayOf(if (isInitiator) 1 else 0)) {
      if (it.singleOrNull() == 1.toByte()) HandshakeResult.ACCEPTED else HandshakeResult.DECLINED
    }
  }

  fun fail(e: Throwable) {
    failure = e
    connected.set(false)
    channel.close()
  }

  fun onChannelClosed() {
    connected.set(false)
  }

  // The initiator sends its data and reads the answer; the accepting side checks the request and answers.
  private suspend fun step(isInitiator: Boolean, data: ByteArray, check: (ByteArray) -> HandshakeResult): ByteArray {
    if (isInitiator) {
      channel.send(ResultMessage(HandshakeResult.ACCEPTED, data))
      return channel.receive().data
    }
    val request = channel.receive()
    val result = check(request.data)
    if (result != HandshakeResult.ACCEPTED) throw HandshakeResultException(result)
    channel.send(ResultMessage(HandshakeResult.ACCEPTED, data))
    return request.data
  }

  inner class RelayChannel {
    @Volatile
    private var transport: TransportInfo? = null

    internal fun bind(transportInfo: TransportInfo) {
      transport = transportInfo
    }

    fun start(transportInfo: TransportInfo) {
      transport = transportInfo
      connected.set(true)
    }

    fun send(message: ResponseMessage) {
      val current = transport ?: throw ClosedChannelException()
      if (current.session.isClosed) throw ClosedChannelException()
      current.channel().send(message)
    }

    /** The peer's answer; a close message means the peer wants a password, another result ends the handshake. */
    suspend fun receive(): ResultMessage {
      val current = transport ?: throw ClosedChannelException()
      val frame = try {
        current.session.receive()
      }
      catch (e: ClosedReceiveChannelException) {
        throw ClosedChannelException()
      }
      return when (frame) {
        is CloseMessage -> throw HandshakeResultException(HandshakeResult.PASSWORD_REQUIRED)
        is ResultMessage -> if (frame.result == HandshakeResult.ACCEPTED) frame else throw HandshakeResultException(frame.result)
        else -> throw UnexpectedFrameException(ResultMessage::class.java, frame)
      }
    }

    internal fun close() {
      transport?.closer?.close()
    }
  }

  private companion object {
    private val HELLO = byteArrayOf(1)
  }
}
