package com.jetbrains.thinclient.link

import com.intellij.openapi.application.EDT
import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.ConnectionDeclineReason
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.K.connection.ThinClientConnector
import com.jetbrains.thinclient.gateway.ClientLog
import com.jetbrains.thinclient.session.ConnectionInfo
import com.jetbrains.thinclient.session.exceptions.RemoteDevError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.net.URI
import java.util.concurrent.atomic.AtomicReference

/** What the user asks of the link connection loop. */
sealed interface Command

/** What a connection is opened with: the user's name and the link's URL. */
class ConnectionFlowArguments(val userName: String, val url: URI)

/**
 * Opens the links the user follows, one connection at a time: a new link reuses the live connection (pointing it at the
 * new URL) or starts one; a closed connection or a version mismatch ends the loop, and so does a failed connection once
 * its dialog is closed.
 */
class LinkConnectionLoop(val userName: String, private val commands: Flow<Command>) {
  /** A running connection: the URL it follows and the job that runs it. */
  class ConnectionProcess(val urlFlow: MutableStateFlow<ConnectionInfo>, val job: Job)

  class NewConnection(val url: URI) : Command

  object Disconnect : Command

  private val terminated = CompletableDeferred<Unit>()

  fun terminate() {
    terminated.complete(Unit)
  }

  /** Follows the commands until the loop is terminated; the connections run in [scope] and end with the loop. */
  suspend fun runConnectionTrackerLoop(scope: CoroutineScope) {
    val lastConnection = AtomicReference<ConnectionProcess?>()
    val tracking = scope.launch { commands.collect(TrackerCollector(lastConnection, AtomicReference(), this@LinkConnectionLoop, scope)) }
    try {
      terminated.await()
    } finally {
      tracking.cancel()
      lastConnection.get()?.job?.cancelAndJoin()
    }
  }

  /** Tells the user why the connection failed; the loop ends once the dialog is closed. */
  internal fun handleConnectionFailure(error: Throwable, scope: CoroutineScope) {
    logger.warn("connection failed", error)
    val dialog = when {
      error is RemoteDevError -> LinkConnectionLoopHandleConnectionFailureClosure3(error, this)
      ClientLog.connectionState.current.value == ConnectionStateKind.Declined(ConnectionDeclineReason.OtherControllerLaunched) ->
        LinkConnectionLoopHandleConnectionFailureClosure2(this)
      else -> return terminate()
    }
    scope.launch(Dispatchers.EDT) { dialog(this) }
  }

  companion object {
    val logger: Logger = Logger.getInstance(LinkConnectionLoop::class.java)
  }
}

/** Runs one connection of the loop; a failure other than cancellation is shown to the user. */
internal class LinkConnectionLoopRunConnectionTrackerLoopClosure3x1(
  private val loop: LinkConnectionLoop,
  private val flow: MutableStateFlow<ConnectionInfo>,
  private val connector: ThinClientConnector,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    try {
      coroutineScope { connector.run(flow, this) } // the session's failure ends here, not in the loop's scope
    } catch (e: CancellationException) {
      throw e
    } catch (e: Throwable) {
      loop.handleConnectionFailure(e, scope)
    }
  }
}
