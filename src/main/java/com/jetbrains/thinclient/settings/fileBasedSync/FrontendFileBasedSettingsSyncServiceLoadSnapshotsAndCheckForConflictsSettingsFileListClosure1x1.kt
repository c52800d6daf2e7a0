/*
 * Packages the api's settings file listing as a suspend function value of type suspend
 * (CoroutineScope) -> List<String>.
 */
package com.jetbrains.thinclient.settings.fileBasedSync

import com.jetbrains.rd.platform.codeWithMe.settings.fileBasedSync.FileBasedSettingsSyncApi
import kotlinx.coroutines.CoroutineScope

internal class FrontendFileBasedSettingsSyncServiceLoadSnapshotsAndCheckForConflictsSettingsFileListClosure1x1(private val api: FileBasedSettingsSyncApi) : suspend (CoroutineScope) -> List<String> {
  /**
   * Returns the api's list as is, with no filtering or sorting here.
   */
  override suspend fun invoke(scope: CoroutineScope): List<String> = api.getSettingsFileList()
}
