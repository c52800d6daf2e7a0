/*
 * Packages a write of one snapshot's local content through the api as a suspend function value
 * that returns Unit.
 */
package com.jetbrains.thinclient.settings.fileBasedSync

import com.jetbrains.rd.platform.codeWithMe.settings.fileBasedSync.FileBasedSettingsSyncApi
import kotlinx.coroutines.CoroutineScope

internal class FrontendFileBasedSettingsSyncServicePerformInitialSyncClosure3x2(private val api: FileBasedSettingsSyncApi, private val snapshot: SettingsFileSnapshot) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Takes the data from the snapshot's localContent and the target name from its file field.
    api.writeSettingsFile(snapshot.file, snapshot.localContent)
  }
}
