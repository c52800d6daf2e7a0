// Stand-in for the host platform's cancellation exception.
package com.intellij.openapi.progress

import com.intellij.openapi.diagnostic.ControlFlowException

class ProcessCanceledException(cause: Throwable? = null) : RuntimeException(cause), ControlFlowException
