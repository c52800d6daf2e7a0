package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.codeWithMe.model.FingerprintsData
import com.jetbrains.codeWithMe.model.codeWithMeDiagnosticsModel
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.FileTransmissionModel
import com.jetbrains.rdclient.client.FrontendProjectSession
import com.jetbrains.rdclient.client.frontendProjectSession
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path
import java.util.zip.ZipFile

class ThinClientDiagnosticsTest {
  @TempDir
  lateinit var dir: Path

  @Test
  fun `a report gets the client's logs and the backend's fingerprints, transfers follow the registry`() = runBlocking<Unit> {
    val project = Project(dir.toString(), "p")
    project.frontendProjectSession = FrontendProjectSession(project, Protocol("frontend"))
    project.frontendProjectSession.protocolModel.codeWithMeDiagnosticsModel.getFingerprints.setSuspend { _, _ -> FingerprintsData(mapOf("a.txt" to "f1")) }
    assertEquals(mapOf("a.txt" to "f1"), ThinClientLogProvider().getAdditionalLogFilesFingerprintsData(project)!!.fingerprints)

    val logs = Files.createDirectories(dir.resolve("log"))
    Files.writeString(logs.resolve("idea.log"), "started")
    System.setProperty("idea.log.path", logs.toString())
    try {
      ZipFile(ClientLogsJob(project)().toFile()).use { assertEquals(listOf("idea.log"), it.entries().toList().map { e -> e.name }) }
    }
    finally {
      System.clearProperty("idea.log.path")
    }

    val model = FileTransmissionModel()
    val disposable = Disposer.newDisposable()
    ThinClientFileTransmission.bind(model, disposable)
    assertEquals(1024 * 1024, model.chunkSize.value)
    Registry.get("thinclient.file.transmission.chunk.size").setValue("4096")
    assertEquals(4096, model.chunkSize.value)
    Disposer.dispose(disposable)
    Registry.get("thinclient.file.transmission.chunk.size").setValue("8192")
    assertEquals(4096, model.chunkSize.value)
  }
}
