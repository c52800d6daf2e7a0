package com.jetbrains.thinclient.internal

import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.DialogWrapper
import javax.swing.JComponent
import javax.swing.JTextArea

/** Shows the completion latencies measured so far: their count, mean and maximum, then each one. */
class ThinClientCompletionLatencyReportDialog(project: Project) : DialogWrapper(project) {
  init {
    init()
  }

  fun report(): String {
    val latencies = ThinClientCompletionLatencyListenerService.getInstance().latencies.toList()
    if (latencies.isEmpty()) return "no completion measured"
    return "count ${latencies.size}, mean ${latencies.average().toLong()} ms, max ${latencies.max()} ms\n" + latencies.joinToString("\n") { "$it ms" }
  }

  override fun createCenterPanel(): JComponent = JTextArea(report()).apply { isEditable = false }
}
