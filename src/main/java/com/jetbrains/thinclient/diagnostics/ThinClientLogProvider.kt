package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.application.PathManager
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.FingerprintsData
import kotlinx.coroutines.coroutineScope
import java.nio.file.Files
import java.nio.file.Path
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.io.path.isRegularFile

/** The thin client's part of problem reports: its own logs and the backend's file fingerprints. */
class ThinClientLogProvider {
  /** The backend's fingerprints, or null when it does not answer within ten seconds. */
  suspend fun getAdditionalLogFilesFingerprintsData(project: Project): FingerprintsData? = coroutineScope {
    ThinClientLogProviderGetAdditionalLogFilesFingerprintsDataClosure1x1(project)(this)
  }
}

/** Packs the client's log folder into a zip file and returns the file. */
internal fun collectLocalLogs(project: Project): Path {
  val logDir = PathManager.getLogDir()
  val zip = Files.createTempFile("${project.name}-client-logs", ".zip")
  ZipOutputStream(Files.newOutputStream(zip)).use { out ->
    if (Files.isDirectory(logDir)) Files.walk(logDir).use { files ->
      files.filter { it.isRegularFile() }.forEach { file ->
        out.putNextEntry(ZipEntry(logDir.relativize(file).toString()))
        Files.copy(file, out)
        out.closeEntry()
      }
    }
  }
  return zip
}
