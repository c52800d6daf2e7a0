// Stand-in for the rd platform's connection state model, shared by the thin client, the transport
// and the guest connection handler.
package com.jetbrains.rd.platform.codeWithMe.comms.state

import com.intellij.platform.split.connection.ConnectionDeclineReason

sealed class ConnectionStateKind {
  object NotConnected : ConnectionStateKind()
  object Connecting : ConnectionStateKind()
  object Connected : ConnectionStateKind()
  data class Faulted(val exitCode: Int, val message: String?) : ConnectionStateKind()
  object Closed : ConnectionStateKind()
  data class Declined(val reason: ConnectionDeclineReason) : ConnectionStateKind()
  data class Terminated(val exitCode: Int, val message: String?) : ConnectionStateKind()

  override fun toString(): String = javaClass.simpleName
}
