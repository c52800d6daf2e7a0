// Stand-in for the host platform's helper that runs a block on the event thread.
package com.intellij.openapi.application

import java.awt.EventQueue

fun runInEdt(runnable: () -> Unit) {
  if (EventQueue.isDispatchThread()) runnable() else EventQueue.invokeLater(runnable)
}
