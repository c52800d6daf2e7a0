package com.intellij.cwm.plugin.diagnostics

import com.intellij.idea.Launcher
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.ui.messages.MessagesService
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path
import java.util.zip.ZipFile

class BackendReportIssueActionTest {
  @Test
  fun `the registered action uploads the host and remote logs and shows the upload id`(@TempDir dir: Path) {
    val logs = Files.createDirectories(dir.resolve("log/remote")).parent
    Files.writeString(logs.resolve("idea.log"), "host")
    Files.writeString(logs.resolve("remote/guest.log"), "guest")
    System.setProperty("idea.log.path", logs.toString())
    System.setProperty("idea.system.path", dir.resolve("system").toString())
    try {
      val launcher = Launcher().apply { load(dir) }
      val action = ActionManager.getInstance().getAction(BackendReportIssueAction::class.java.name)!!
      action.actionPerformed(AnActionEvent("test", launcher.project))
      runBlocking { launcher.project.coroutineScope.coroutineContext[Job]!!.children.toList().joinAll() }
      val id = MessagesService.getInstance().shown.single()!!
      val entries = ZipFile(dir.resolve("system/log-uploads/$id").toFile()).use { zip -> zip.entries().toList().map { it.name }.sorted() }
      assertEquals(listOf("idea.log", "remote/guest.log"), entries)
    }
    finally {
      System.clearProperty("idea.log.path")
      System.clearProperty("idea.system.path")
    }
  }
}
