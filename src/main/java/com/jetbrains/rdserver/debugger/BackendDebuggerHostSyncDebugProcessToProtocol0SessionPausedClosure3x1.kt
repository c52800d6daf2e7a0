/*
 * Runs when the debugged process pauses: on the first call it builds the session model, stores it
 * in the shared reference and tells the host, then publishes a model of the session's current
 * suspend context.
 */
package com.jetbrains.rdserver.debugger

import com.intellij.xdebugger.XDebugProcess
import com.jetbrains.codeWithMe.model.DebuggerSessionModel
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

internal class BackendDebuggerHostSyncDebugProcessToProtocol0SessionPausedClosure3x1(private val sessionModel: AtomicReference<DebuggerSessionModel?>, // initialized on first invoke
                                                                                     private val host: BackendDebuggerHost, private val debugProcess: XDebugProcess) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    if (sessionModel.get() == null) {
      sessionModel.set(BackendDebuggerHost.createSessionModel(host, debugProcess))
      host.onSessionModelInitialized(sessionModel.get()!!, debugProcess)
    }

    // Requires the session to be suspended at this point; a null suspend context throws here.
    val suspendContext = debugProcess.session.suspendContext!!
    val suspendContextModel = suspendContext.createSuspendContextModel(host.session, debugProcess)
    sessionModel.get()!!.suspendContext.set(suspendContextModel)
  }
}
