/*
 * Packages a read of one settings file through the api as a suspend function value that yields the
 * file's bytes.
 */
package com.jetbrains.thinclient.settings.fileBasedSync

import com.jetbrains.rd.platform.codeWithMe.settings.fileBasedSync.FileBasedSettingsSyncApi
import kotlinx.coroutines.CoroutineScope

/**
 * The file name is fixed at construction, so each instance reads only that one file.
 */
internal class FrontendFileBasedSettingsSyncServiceLoadSnapshotsAndCheckForConflictsSnapshotsAndStrategiesRemoteContentClosure1x1x1(private val api: FileBasedSettingsSyncApi, private val file: String) : suspend (CoroutineScope) -> ByteArray {
  override suspend fun invoke(scope: CoroutineScope): ByteArray = api.readSettingsFile(file)
}
