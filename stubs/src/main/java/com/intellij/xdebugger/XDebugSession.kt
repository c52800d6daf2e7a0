// Stand-in for the host platform's debugger sessions: a session of a debug process that pauses and
// resumes, and tells its listeners.
package com.intellij.xdebugger

import com.intellij.openapi.project.Project
import com.intellij.xdebugger.frame.XSuspendContext

interface XDebugSessionListener {
  fun sessionPaused() {}
  fun sessionResumed() {}
}

interface XDebugSession {
  val project: Project
  /** Where the session is suspended; null while it runs. */
  val suspendContext: XSuspendContext?
  fun addSessionListener(listener: XDebugSessionListener)
}

abstract class XDebugProcess(val session: XDebugSession)
