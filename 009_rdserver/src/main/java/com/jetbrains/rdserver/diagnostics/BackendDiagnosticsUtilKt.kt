package com.jetbrains.rdserver.diagnostics

import com.intellij.CommonBundle
import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.ide.IdeBundle
import com.intellij.idea.AppMode
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.application.writeIntentReadAction
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.util.io.FileUtil
import com.intellij.platform.ide.progress.withBackgroundProgress
import com.intellij.platform.util.coroutines.mapConcurrent
import com.intellij.platform.util.progress.indeterminateStep
import com.intellij.platform.util.progress.reportProgress
import com.intellij.remoteDev.util.addAllFromZip
import com.intellij.util.application
import com.intellij.util.io.Compressor
import com.intellij.util.text.UniqueNameGenerator
import com.jetbrains.codeWithMe.model.FingerprintsData
import com.jetbrains.codeWithMe.model.LogFileData
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.platform.codeWithMe.diagnostics.LogTransmissionException
import com.jetbrains.rd.platform.codeWithMe.diagnostics.deleteTempDirectory
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.rdserver.SplitBackendBundle
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

// Encoded string table of this file: segments are decoded at load, entries are decrypted on first use.
private val encryptedStrings: Array<String?> = arrayOfNulls<String>(24).also { table ->
  val next = decodeStringBlock("", '"'.code, 124, ::fileBlockMask, table, 0)
  decodeStringBlock("", ' '.code, 40, ::fileBlockMask, table, next)
}
private val decryptedStrings = arrayOfNulls<String>(24)

internal val logger = Logger.getInstance(BackendDiagnosticsHost::class.java)

fun collectLogsBackend(project: Project?, collectClientLogs: Boolean): File = throw UnsupportedOperationException()
