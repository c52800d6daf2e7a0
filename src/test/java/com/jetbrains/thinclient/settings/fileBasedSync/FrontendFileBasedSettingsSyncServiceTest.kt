package com.jetbrains.thinclient.settings.fileBasedSync

import com.intellij.idea.Launcher
import com.intellij.util.application
import com.jetbrains.rd.platform.codeWithMe.settings.fileBasedSync.FileBasedSettingsSyncApi
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class FrontendFileBasedSettingsSyncServiceTest {
  @TempDir
  lateinit var dir: Path

  /** The backend's options directory, in memory. */
  private class Backend(val files: MutableMap<String, ByteArray>) : FileBasedSettingsSyncApi {
    var completed = false
    override suspend fun getOptionsDirectoryPath() = "/backend/options"
    override suspend fun getSettingsFileList() = files.keys.sorted()
    override suspend fun readSettingsFile(file: String) = files.getValue(file)
    override suspend fun writeSettingsFile(file: String, content: ByteArray) { files[file] = content }
    override suspend fun deleteSettingsFile(file: String) { files.remove(file) }
    override suspend fun onInitialSyncCompleted() { completed = true }
  }

  @Test
  fun `differing files are conflicts and the initial sync copies or deletes them on the backend`() = runBlocking<Unit> {
    Launcher().load(dir.resolve("project"))
    val local = Files.createDirectories(dir.resolve("options"))
    Files.write(local.resolve("same.xml"), "a".toByteArray())
    Files.write(local.resolve("changed.xml"), "local".toByteArray())
    val backend = Backend(mutableMapOf("same.xml" to "a".toByteArray(), "changed.xml" to "remote".toByteArray(), "absent.xml" to "x".toByteArray()))
    val service = application.getService(FrontendFileBasedSettingsSyncService::class.java)

    val snapshots = service.loadSnapshotsAndCheckForConflicts(backend, local)
    assertEquals("/backend/options", snapshots.remoteBasePath)
    assertEquals(listOf("absent.xml", "changed.xml"), snapshots.conflicts.map { it.file }.sorted())

    service.performInitialSync(backend, snapshots)
    assertEquals(setOf("same.xml", "changed.xml"), backend.files.keys)
    assertEquals("local", String(backend.files.getValue("changed.xml")))
    assertTrue(backend.completed)
  }
}
