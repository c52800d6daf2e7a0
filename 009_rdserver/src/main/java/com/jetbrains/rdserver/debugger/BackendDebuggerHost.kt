package com.jetbrains.rdserver.debugger

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.codeWithMe.model.debuggerModel
import com.jetbrains.rdserver.core.protocol

/** Hosts the debugger sessions for one client. */
class BackendDebuggerHost(val session: ClientAppSession) {
  companion object {
    /** Whether the client shows the debugger through the host's mirrored UI rather than its own. */
    fun useLuxDebugger(session: ClientAppSession): Boolean = session.protocol.debuggerModel.useLuxDebugger.value
  }
}
