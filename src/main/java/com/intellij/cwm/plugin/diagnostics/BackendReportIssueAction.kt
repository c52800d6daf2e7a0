package com.intellij.cwm.plugin.diagnostics

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.messages.MessagesService
import com.intellij.platform.util.progress.ProgressReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.nio.file.Files
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Uploads the host's logs, with those of its remote clients, and shows the upload id to quote in an issue. */
class BackendReportIssueAction : AnAction() {
  override fun actionPerformed(e: AnActionEvent) {
    val project = e.project ?: return
    project.coroutineScope.launch(block = BackendReportIssueActionActionPerformedClosure1x1(project))
  }
}

internal class BackendReportIssueActionActionPerformedClosure1x1x1(private val project: Project) : suspend (ProgressReporter) -> Unit {
  override suspend fun invoke(reporter: ProgressReporter) {
    val file = reporter.sizedStep(50) { withContext(Dispatchers.IO, BackendReportIssueActionActionPerformedFileClosure1x1x1x1(project)) }
    val uploadedLogsId = reporter.sizedStep(50) {
      try {
        withContext(Dispatchers.IO, BackendReportIssueActionActionPerformedUploadedLogsIdClosure1x1x1x1(file))
      }
      finally {
        file.delete()
      }
    }
    MessagesService.getInstance().showMessageDialog(project, uploadedLogsId, "Logs uploaded")
  }
}

/** Zips the host's logs; with remote ones, also the logs its clients sent (the "remote" folder of the log folder). */
class CWMBackendCollectZippedLogsWithRemoteAction {
  fun collectLogs(project: Project, withRemote: Boolean): File {
    val logDir = PathManager.getLogDir()
    val zip = Files.createTempFile("${project.name}-logs", ".zip")
    ZipOutputStream(Files.newOutputStream(zip)).use { out ->
      if (Files.isDirectory(logDir)) Files.walk(logDir).use { paths ->
        paths.filter { Files.isRegularFile(it) }
          .filter { withRemote || !logDir.relativize(it).startsWith(REMOTE_LOGS) }
          .forEach {
            out.putNextEntry(ZipEntry(logDir.relativize(it).joinToString("/")))
            Files.copy(it, out)
            out.closeEntry()
          }
      }
    }
    return zip.toFile()
  }

  companion object {
    const val REMOTE_LOGS = "remote"
  }
}
