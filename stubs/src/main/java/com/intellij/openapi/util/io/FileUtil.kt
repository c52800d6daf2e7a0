// Stand-in for the host platform's FileUtil: file helpers.
package com.intellij.openapi.util.io

import java.io.File

object FileUtil {
  /** Deletes a file or a directory with its contents; true when nothing is left. */
  @JvmStatic fun delete(file: File): Boolean = file.deleteRecursively() || !file.exists()
}
