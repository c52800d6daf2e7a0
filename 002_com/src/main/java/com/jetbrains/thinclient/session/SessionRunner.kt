package com.jetbrains.thinclient.session

import com.intellij.openapi.client.ClientId
import com.intellij.platform.split.connection.ConnectionType
import com.intellij.platform.split.connection.wire.WireConnected
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Starts a session: connects to the backend the flow names, and keeps reconnecting as the flow changes. */
object SessionRunner {
  /**
   * Returns once the first connection is up, or throws what ended the session before; the session's work goes on in
   * [scope] for the lifetime.
   */
  suspend fun start(lifetime: Lifetime, scope: CoroutineScope, flow: StateFlow<ConnectionInfo>): ConnectionServices {
    val uri = flow.value.uri
    val connection = WireConnection("session ${uri.host}:${uri.port}", uri.host, ClientId(UUID.randomUUID().toString()))
    val services = ConnectionServices(lifetime, connection, SessionLink(uri, ConnectionType.SPLIT))
    val manager = ConnectionManager(services)
    connection.wireStates().advise(lifetime) { state -> state?.let { manager.onWireState(it) } }
    val connected = CompletableDeferred<Unit>()
    connection.wireStates().advise(lifetime) { if (it == WireConnected) connected.complete(Unit) }
    val job = scope.launch { ConnectionFlowCollector(manager, flow).invokeSuspend() }
    job.invokeOnCompletion { cause -> cause?.let(connected::completeExceptionally) }
    lifetime.onTermination { job.cancel() }
    connected.await()
    return services
  }

  /**
   * [start] in continuation-passing form: returns the services, or suspends and resumes [continuation] with them; its
   * [HandshakeContinuation] re-enters it without arguments and gets what [start] returned.
   */
  internal fun runSession(lifetime: Lifetime?, scope: CoroutineScope?, flow: StateFlow<ConnectionInfo>?, continuation: Continuation<Any?>): Any? {
    if (continuation is HandshakeContinuation) return continuation.result.getOrThrow()
    return suspend { start(lifetime!!, scope!!, flow!!) }.startCoroutineUninterceptedOrReturn(HandshakeContinuation(this, continuation))
  }
}
