package com.jetbrains.thinclient.settings.fileBasedSync

import java.util.Arrays

/**
 * Chooses the initial sync strategy by comparing the local and the remote content of a settings file:
 * equal content needs no sync, empty local content is deleted on the backend, anything else is copied to the backend.
 */
internal object CommonInitialSyncStrategyProvider: InitialSyncStrategyProvider {
    override fun getStrategy(snapshot: SettingsFileSnapshot): InitialSyncStrategy = when {
        Arrays.equals(snapshot.localContent, snapshot.remoteContent) -> InitialSyncStrategy.NOT_REQUIRED
        snapshot.localContent.isEmpty() -> InitialSyncStrategy.DELETE_ON_BACKEND
        else -> InitialSyncStrategy.COPY_TO_BACKEND
    }
}
