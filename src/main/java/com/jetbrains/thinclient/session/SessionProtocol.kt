package com.jetbrains.thinclient.session

import com.intellij.platform.split.connection.wire.WireConnected
import com.jetbrains.codeWithMe.model.CodeWithMeConnectionExtModel
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The coroutine context the session protocol runs in. */
internal val SessionContext: CoroutineContext = CoroutineName("session protocol")

/** The session protocol over a connection: the connection's model follows its wire while the protocol runs. */
internal object SessionProtocol {
  suspend fun start(context: CoroutineContext, model: CodeWithMeConnectionExtModel, services: ConnectionServices) {
    withContext(context) {
      services.connection().wireStates().advise(services.lifetime()) { model.connected.value = it == WireConnected }
      suspendCoroutineUninterceptedOrReturn<Any?> { startSession(services, it) }
    }
  }

  /**
   * Runs the protocol's handshake side in continuation-passing form until the session ends; its
   * [ConnectionContinuation] re-enters it without arguments and gets how it ended.
   */
  fun startSession(services: ConnectionServices?, continuation: Continuation<Any?>): Any? {
    if (continuation is ConnectionContinuation) return continuation.result.getOrThrow()
    return suspend { ProtocolHandshake().startProtocol(services!!) }.startCoroutineUninterceptedOrReturn(ConnectionContinuation(this, continuation))
  }
}

/** Holds the client's side of the session protocol open until the session's lifetime ends, then closes the connection. */
internal class ProtocolSender(private val services: ConnectionServices) {
  suspend fun send(): Nothing = try {
    suspendCancellableCoroutine { continuation -> services.lifetime().onTermination { continuation.cancel() } }
  }
  finally {
    services.connection().close()
  }
}
