package com.jetbrains.thinclient.internal

import com.intellij.codeInsight.lookup.LookupManagerListener
import com.intellij.codeInsight.lookup.impl.LookupImpl
import com.intellij.idea.Launcher
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.util.application
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class ThinClientCompletionLatencyTest {
  @TempDir
  lateinit var dir: Path

  @Test
  fun `a lookup's latency is measured until it shows items and the report action shows it`() {
    val launcher = Launcher().apply { load(dir) }
    val lookup = LookupImpl(launcher.project)
    application.messageBus.syncPublisher(LookupManagerListener.TOPIC).activeLookupChanged(null, lookup)
    lookup.refreshUi() // still empty: the watch goes on
    val service = ThinClientCompletionLatencyListenerService.getInstance()
    assertEquals(0, service.latencies.size)
    lookup.items.add("println")
    lookup.refreshUi()
    lookup.refreshUi()
    assertEquals(1, service.latencies.size)

    val action = ActionManager.getInstance().getAction(ThinClientCompletionLatencyReportAction::class.java.name)!!
    action.actionPerformed(AnActionEvent("test", CommonDataKeys.PROJECT to launcher.project))
    val dialog = DialogWrapper.shown.last() as ThinClientCompletionLatencyReportDialog
    assertTrue(dialog.report().startsWith("count 1, mean "), dialog.report())
  }
}
