/*
 * Turns the deletion of one snapshot's settings file into a suspend action: calling the object
 * passes the snapshot's file to the sync API.
 */
package com.jetbrains.thinclient.settings.fileBasedSync

import com.jetbrains.rd.platform.codeWithMe.settings.fileBasedSync.FileBasedSettingsSyncApi

class DeleteSettingsFileAction(private val fileBasedSettingsSyncApi: FileBasedSettingsSyncApi,
                               private val snapshot: SettingsFileSnapshot
) {
  suspend operator fun invoke(){
    fileBasedSettingsSyncApi.deleteSettingsFile(snapshot.file)
  }
}
