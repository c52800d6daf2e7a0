package com.intellij.platform.split.connection.state

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.ConnectionDeclineReason
import com.intellij.platform.split.connection.flow.RelayState

/** The state of a socket connection, held by [ObservableProperty]. */
sealed class WidgetStateFlag {
  override fun toString(): String = javaClass.simpleName

  /** The obfuscator's guard holder; its value is null on the normal path. */
  companion object {
    @Volatile private var flag: String? = null

    @JvmStatic fun getFlag(): String? = flag
    @JvmStatic fun current(): String? = flag
    @JvmStatic fun setFlag(value: String?) { flag = value }
    @JvmStatic fun mark(value: String?) { flag = value }
  }
}

object EmptyState : WidgetStateFlag()
object PendingState : WidgetStateFlag()
object ActiveState : WidgetStateFlag()
object DeadState : WidgetStateFlag()

/** A final state: once reached, the connection does not change any more. */
sealed class CompletedState : WidgetStateFlag()

object ClosedStatus : CompletedState()

class FailedStatus(val error: Throwable) : CompletedState() {
  override fun toString(): String = "FailedStatus(${error.message})"
}

/** The handshake ended without a session; [reason] says why. */
data class ClosedState(val reason: ConnectionDeclineReason) : RelayState

object SessionLogs {
  private val LOG = Logger.getInstance(FrameConnection::class.java)

  @JvmStatic fun logger(): Logger = LOG
}
