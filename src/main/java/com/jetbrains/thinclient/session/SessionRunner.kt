package com.jetbrains.thinclient.session

import com.intellij.openapi.client.ClientId
import com.intellij.platform.split.connection.ConnectionType
import com.intellij.platform.split.connection.K.D
import com.intellij.platform.split.connection.K.z
import com.intellij.platform.split.connection.wire.WireConnected
import com.jetbrains.codeWithMe.model.CodeWithMeConnectionExtModel
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.Protocol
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
    val protocol = Protocol(connection.name, lifetime)
    services.hostInfo = describeHost(connection.hostAnswer(), protocol)
    // the connection's model comes up with the protocol, and follows the wire while the session runs
    val model = protocol.getOrCreateExtension(CodeWithMeConnectionExtModel::class.java) { CodeWithMeConnectionExtModel() }
    scope.launch { ModelConnectionCollector(model, services).collect() }
    return services
  }

  /** The host as the backend described it in its handshake answer: its name, product, build and plug-ins (id/product code). */
  private fun describeHost(answer: Map<String, String>, protocol: IProtocol): RemoteObject {
    val build = answer["build"].orEmpty()
    val plugins = answer["plugins"].orEmpty().split(',').filter { it.isNotEmpty() }.map {
      z.Plugin(it.substringBefore('/'), it.substringBefore('/'), it.substringAfter('/', "").ifEmpty { null }, null, 0)
    }
    return RemoteObject(D(answer["name"].orEmpty(), answer["licenceBound"].toBoolean()),
                        z(answer["productCode"].orEmpty(), build, build.substringBefore('.').toIntOrNull() ?: 0, plugins, false), protocol, null)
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
