/*
 * Opens the completion latency report dialog for the event's project, and does nothing when the
 * service flags are null or the event carries no project.
 */
package com.jetbrains.thinclient.internal

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.project.DumbAwareAction

class ThinClientCompletionLatencyReportAction : DumbAwareAction() {
    override fun actionPerformed(e: AnActionEvent) {
        if (ThinClientCompletionLatencyListenerService.flags() == null) return
        val project = e.getData(CommonDataKeys.PROJECT) ?: return
        ThinClientCompletionLatencyReportDialog(project).show()
    }
}
