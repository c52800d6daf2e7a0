package com.jetbrains.rdserver.debugger

import com.intellij.idea.Launcher
import com.intellij.openapi.client.ClientId
import com.intellij.openapi.project.Project
import com.intellij.xdebugger.XDebugProcess
import com.intellij.xdebugger.XDebugSession
import com.intellij.xdebugger.XDebugSessionListener
import com.intellij.xdebugger.frame.XExecutionStack
import com.intellij.xdebugger.frame.XSuspendContext
import com.jetbrains.codeWithMe.model.debuggerModel
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class BackendDebuggerHostTest {
  private class Session(override val project: Project) : XDebugSession {
    val listeners = ArrayList<XDebugSessionListener>()
    override var suspendContext: XSuspendContext? = null
    override fun addSessionListener(listener: XDebugSessionListener) { listeners.add(listener) }

    fun pause(thread: String) {
      suspendContext = object : XSuspendContext() { override val activeExecutionStack = object : XExecutionStack(thread) {} }
      listeners.forEach { it.sessionPaused() }
    }

    fun resume() {
      suspendContext = null
      listeners.forEach { it.sessionResumed() }
    }
  }

  private fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!condition()) { check(System.currentTimeMillis() < end) { "timed out" }; Thread.sleep(10) }
  }

  @Test
  fun `a debug session's pauses and resumes reach the client under a stable id`(@TempDir dir: Path) {
    val project = Launcher().apply { load(dir) }.project
    val client = RemoteAppSessionImpl(ClientId("guest"), Protocol("guest"), isController = false)
    val host = BackendDebuggerHost.getInstance(client)
    val first = Session(project)
    val second = Session(project)
    host.syncDebugProcessToProtocol(object : XDebugProcess(first) {})
    host.syncDebugProcessToProtocol(object : XDebugProcess(second) {})
    val sessions = client.protocol.debuggerModel.sessions

    first.pause("main")
    waitUntil { sessions.values.any { it.suspendContext.value?.activeExecutionStack == "main" } }
    second.pause("worker")
    waitUntil { sessions.size == 2 && sessions.values.any { it.suspendContext.value?.activeExecutionStack == "worker" } }
    val firstId = project.getService(BackendDebuggerSessionHolder::class.java).getOrCreateGlobalSessionId(first)
    first.resume()
    waitUntil { sessions.getValue(firstId).suspendContext.value == null }
    first.pause("other")
    waitUntil { sessions.getValue(firstId).suspendContext.value?.activeExecutionStack == "other" }
    assertEquals(2, sessions.size)
  }
}
