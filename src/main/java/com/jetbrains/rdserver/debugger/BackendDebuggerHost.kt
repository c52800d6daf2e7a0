package com.jetbrains.rdserver.debugger

import com.intellij.openapi.client.ClientAppSession
import com.intellij.xdebugger.XDebugProcess
import com.intellij.xdebugger.XDebugSessionListener
import com.intellij.xdebugger.frame.XSuspendContext
import com.jetbrains.codeWithMe.model.DebuggerSessionModel
import com.jetbrains.codeWithMe.model.SuspendContextModel
import com.jetbrains.codeWithMe.model.debuggerModel
import com.jetbrains.rdserver.core.protocol
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference

/** Hosts the debugger sessions for one client: each pause and resume goes to the client's model. */
class BackendDebuggerHost(val session: ClientAppSession, private val scope: CoroutineScope) {
  /** Follows the debug process: its session model is made at the first pause. */
  fun syncDebugProcessToProtocol(debugProcess: XDebugProcess) {
    val sessionModel = AtomicReference<DebuggerSessionModel?>()
    debugProcess.session.addSessionListener(object : XDebugSessionListener {
      override fun sessionPaused() {
        scope.launch { BackendDebuggerHostSyncDebugProcessToProtocol0SessionPausedClosure3x1(sessionModel, this@BackendDebuggerHost, debugProcess)(this) }
      }

      override fun sessionResumed() {
        scope.launch { BackendDebuggerHostSyncDebugProcessToProtocol0SessionResumedClosure3x1(sessionModel)(this) }
      }
    })
  }

  internal fun onSessionModelInitialized(model: DebuggerSessionModel, @Suppress("UNUSED_PARAMETER") debugProcess: XDebugProcess) {
    session.protocol.debuggerModel.sessions[model.sessionId] = model
  }

  companion object {
    /** Whether the client shows the debugger through the host's mirrored UI rather than its own. */
    fun useLuxDebugger(session: ClientAppSession): Boolean = session.protocol.debuggerModel.useLuxDebugger.value

    internal fun createSessionModel(host: BackendDebuggerHost, debugProcess: XDebugProcess): DebuggerSessionModel {
      val holder = debugProcess.session.project.getService(BackendDebuggerSessionHolder::class.java)
      return DebuggerSessionModel(holder.getOrCreateGlobalSessionId(debugProcess.session))
    }

    fun getInstance(session: ClientAppSession): BackendDebuggerHost =
      session.getService(BackendDebuggerHost::class.java) ?: error("${session.clientId} has no debugger host")
  }
}

/** The client's model of where the debug process is suspended. */
internal fun XSuspendContext.createSuspendContextModel(@Suppress("UNUSED_PARAMETER") session: ClientAppSession, @Suppress("UNUSED_PARAMETER") debugProcess: XDebugProcess) =
  SuspendContextModel(activeExecutionStack?.displayName)
