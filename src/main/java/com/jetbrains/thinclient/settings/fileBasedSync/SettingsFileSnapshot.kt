package com.jetbrains.thinclient.settings.fileBasedSync

/** One settings file, relative to the options directory, with its content on the frontend and on the backend. */
class SettingsFileSnapshot(val file: String, val localContent: ByteArray, val remoteContent: ByteArray)

enum class InitialSyncStrategy { NOT_REQUIRED, DELETE_ON_BACKEND, COPY_TO_BACKEND }

interface InitialSyncStrategyProvider {
  fun getStrategy(snapshot: SettingsFileSnapshot): InitialSyncStrategy
}
