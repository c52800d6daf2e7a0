package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

/** Port forwarding requests from the backend to a client. */
class PortForwardingModel {
  val openUrlInBrowser = Signal<String>()
  /** Asks the controller whether a client port may be forwarded back to the host. */
  val askReverseForwardingConfirmation = com.jetbrains.rd.framework.impl.RdCall<Int, Boolean>()
}

/** A client's control of the unattended host. */
class CodeWithMeUnattendedHostControlModel {
  val licensingFacadeJson = Property<String?>(null)
  /** Exit after the given delay in milliseconds. */
  val exit = Signal<Int>()
  /** Restart after the given delay in milliseconds. */
  val restart = Signal<Int>()
  /** The editor colour scheme that the host's look and feel takes. */
  val editorScheme = Property<String?>(null)
}

val IProtocol.portForwardingModel: PortForwardingModel
  get() = getOrCreateExtension(PortForwardingModel::class.java) { PortForwardingModel() }

val IProtocol.codeWithMeUnattendedHostControlModel: CodeWithMeUnattendedHostControlModel
  get() = getOrCreateExtension(CodeWithMeUnattendedHostControlModel::class.java) { CodeWithMeUnattendedHostControlModel() }

/** A host port that a client suggests forwarding. */
class PortForwardingSuggestion(val hostPortNumber: Int)

/** The client's debugger settings for the host. */
class DebuggerModel {
  val useLuxDebugger = Property(false)
  /** The host's debugger sessions, by id. */
  val sessions = java.util.concurrent.ConcurrentHashMap<Long, DebuggerSessionModel>()
}

val IProtocol.debuggerModel: DebuggerModel get() = getOrCreateExtension(DebuggerModel::class.java) { DebuggerModel() }

/** Where a debugger session is suspended, as the client shows it. */
class SuspendContextModel(val activeExecutionStack: String?)

/** One debugger session on the host, as the client sees it. */
class DebuggerSessionModel(val sessionId: Long) {
  val suspendContext = Property<SuspendContextModel?>(null)
}
