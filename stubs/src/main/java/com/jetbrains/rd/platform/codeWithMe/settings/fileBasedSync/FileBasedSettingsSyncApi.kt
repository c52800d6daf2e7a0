// Stand-in for the platform's file-based settings sync API: the backend's settings files, relative
// to its options directory.
package com.jetbrains.rd.platform.codeWithMe.settings.fileBasedSync

interface FileBasedSettingsSyncApi {
  suspend fun getOptionsDirectoryPath(): String
  suspend fun getSettingsFileList(): List<String>
  suspend fun readSettingsFile(file: String): ByteArray
  suspend fun writeSettingsFile(file: String, content: ByteArray)
  suspend fun deleteSettingsFile(file: String)
  suspend fun onInitialSyncCompleted()
}
