/*
 * Packages the api's options-directory lookup as a suspend function value of type suspend
 * (CoroutineScope) -> String.
 */
package com.jetbrains.thinclient.settings.fileBasedSync

import com.jetbrains.rd.platform.codeWithMe.settings.fileBasedSync.FileBasedSettingsSyncApi
import kotlinx.coroutines.CoroutineScope

internal class FrontendFileBasedSettingsSyncServiceLoadSnapshotsAndCheckForConflictsRemoteBasePathClosure1x1(private val api: FileBasedSettingsSyncApi) : suspend (CoroutineScope) -> String {
  /**
   * Delegates directly to the api and returns its path string unchanged.
   */
  override suspend fun invoke(scope: CoroutineScope): String = api.getOptionsDirectoryPath()
}
