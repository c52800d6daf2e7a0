/*
 * Turns the sync API's initial-sync-completed notification into a suspend action that callers run
 * by invoking the object itself.
 */
package com.jetbrains.thinclient.settings.fileBasedSync

import com.jetbrains.rd.platform.codeWithMe.settings.fileBasedSync.FileBasedSettingsSyncApi

class InitialSyncCompletedAction(private val fileBasedSettingsSyncApi: FileBasedSettingsSyncApi) {
    suspend operator fun invoke() {
        fileBasedSettingsSyncApi.onInitialSyncCompleted()
    }
}
