package com.jetbrains.thinclient.settings.fileBasedSync

import com.intellij.openapi.application.PathManager
import com.intellij.openapi.components.Service
import com.intellij.openapi.diagnostic.logger
import com.jetbrains.rd.platform.codeWithMe.settings.fileBasedSync.FileBasedSettingsSyncApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.nio.file.Files
import java.nio.file.Path

/**
 * Brings the backend's file-based settings in line with the frontend's: every settings file the backend lists is
 * compared with the local one, and the files that differ are copied to or deleted on the backend.
 */
@Service
class FrontendFileBasedSettingsSyncService {
  class SettingsSnapshots(val remoteBasePath: String, val strategies: Map<SettingsFileSnapshot, InitialSyncStrategy>) {
    /** The files whose content differs between the frontend and the backend. */
    val conflicts: List<SettingsFileSnapshot> get() = strategies.filterValues { it != InitialSyncStrategy.NOT_REQUIRED }.keys.toList()
  }

  suspend fun loadSnapshotsAndCheckForConflicts(api: FileBasedSettingsSyncApi,
                                                localBasePath: Path = PathManager.getOptionsDir()): SettingsSnapshots {
    val remoteBasePath = withContext(Dispatchers.IO, FrontendFileBasedSettingsSyncServiceLoadSnapshotsAndCheckForConflictsRemoteBasePathClosure1x1(api))
    val files = withContext(Dispatchers.IO, FrontendFileBasedSettingsSyncServiceLoadSnapshotsAndCheckForConflictsSettingsFileListClosure1x1(api))
    val strategies = files.associate { file ->
      val remoteContent = withContext(Dispatchers.IO, FrontendFileBasedSettingsSyncServiceLoadSnapshotsAndCheckForConflictsSnapshotsAndStrategiesRemoteContentClosure1x1x1(api, file))
      val localFile = localBasePath.resolve(file)
      val localContent = if (Files.isRegularFile(localFile)) Files.readAllBytes(localFile) else ByteArray(0)
      val snapshot = SettingsFileSnapshot(file, localContent, remoteContent)
      snapshot to CommonInitialSyncStrategyProvider.getStrategy(snapshot)
    }
    LOG.info("settings of $remoteBasePath: ${strategies.size} files, ${strategies.count { it.value != InitialSyncStrategy.NOT_REQUIRED }} differ")
    return SettingsSnapshots(remoteBasePath, strategies)
  }

  suspend fun performInitialSync(api: FileBasedSettingsSyncApi, snapshots: SettingsSnapshots) {
    for ((snapshot, strategy) in snapshots.strategies) {
      when (strategy) {
        InitialSyncStrategy.NOT_REQUIRED -> {}
        InitialSyncStrategy.DELETE_ON_BACKEND -> DeleteSettingsFileAction(api, snapshot)()
        InitialSyncStrategy.COPY_TO_BACKEND -> withContext(Dispatchers.IO, FrontendFileBasedSettingsSyncServicePerformInitialSyncClosure3x2(api, snapshot))
      }
    }
    InitialSyncCompletedAction(api)()
  }

  private companion object {
    val LOG = logger<FrontendFileBasedSettingsSyncService>()
  }
}
