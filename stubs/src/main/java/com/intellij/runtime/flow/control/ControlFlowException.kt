// Stand-in for the host platform's control-flow exception: thrown to stop an operation, never logged or wrapped.
package com.intellij.runtime.flow.control

open class ControlFlowException : RuntimeException()
