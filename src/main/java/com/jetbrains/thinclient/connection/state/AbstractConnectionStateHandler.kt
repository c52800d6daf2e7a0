package com.jetbrains.thinclient.connection.state

import com.intellij.util.application
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.connection.ConnectionCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Follows the states of the thin client's connection and ends the client when the connection ends. */
abstract class AbstractConnectionStateHandler(protected val coroutineScope: CoroutineScope) {
  /** Names the session in the handler's messages. */
  abstract val sessionLabel: String

  abstract suspend fun onConnectionStateChanged(connectionState: ConnectionStateKind)

  abstract suspend fun handleTerminated(exitCode: Int, message: String?)

  /** Handles each state of [states] in the handler's scope, in order. */
  fun follow(states: Flow<ConnectionStateKind>): Job = coroutineScope.launch { states.collect { handleConnectionState(it) } }

  suspend fun handleConnectionState(connectionState: ConnectionStateKind) = onConnectionStateChanged(connectionState)

  fun toConnectionCode(exitCode: Int): ConnectionCode = ConnectionCode.fromExitCode(exitCode)

  /** Ends the client with [exitCode]; a restart code asks for a restart. */
  fun notifyExit(exitCode: Int) = application.exit(true, true, toConnectionCode(exitCode) == ConnectionCode.RESTART)
}
