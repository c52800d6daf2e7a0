// Stand-in for the host platform's log upload service: keeps each upload in the system folder's
// "log-uploads" directory, under the id it answers with.
package com.intellij.ide.logsUploader

import com.intellij.openapi.application.PathManager
import java.nio.file.Files
import java.nio.file.Path
import java.util.UUID

object LogUploader {
  @JvmStatic
  fun uploadFile(file: Path): String {
    val id = UUID.randomUUID().toString()
    val target = PathManager.getSystemDir().resolve("log-uploads").resolve(id)
    Files.createDirectories(target.parent)
    Files.copy(file, target)
    return id
  }
}
