// Stand-in for the host platform's debugger suspend context: the threads' stacks where it stopped.
package com.intellij.xdebugger.frame

abstract class XExecutionStack(val displayName: String)

abstract class XSuspendContext {
  open val activeExecutionStack: XExecutionStack? get() = null
}
