package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import java.io.File

// Encoded string table of this file: segments are decoded at load, entries are decrypted on first use.
private val encryptedStrings: Array<String?> = arrayOfNulls<String>(24).also { table ->
  val next = decodeStringBlock("", '"'.code, 124, ::fileBlockMask, table, 0)
  decodeStringBlock("", ' '.code, 40, ::fileBlockMask, table, next)
}
private val decryptedStrings = arrayOfNulls<String>(24)

internal val logger = Logger.getInstance(BackendDiagnosticsHost::class.java)

fun collectLogsBackend(project: Project?, collectClientLogs: Boolean): File = throw UnsupportedOperationException()
