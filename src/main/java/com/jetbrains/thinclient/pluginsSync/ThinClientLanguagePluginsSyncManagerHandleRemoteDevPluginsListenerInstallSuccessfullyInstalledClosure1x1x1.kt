/*
 * Wraps a suspending request to install one plugin on the backend as a function value that a
 * caller holding a ProgressCoroutineScope can invoke.
 */
package com.jetbrains.thinclient.pluginsSync

import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.rd.util.ProgressCoroutineScope

/**
 * Return true if plugin was successfully installed on a backend.
 */
class ThinClientLanguagePluginsSyncManagerHandleRemoteDevPluginsListenerInstallSuccessfullyInstalledClosure1x1x1(
    private val manager: ThinClientLanguagePluginsSyncManager,
    private val pluginId: PluginId
) : suspend (ProgressCoroutineScope) -> Boolean {
    /**
     * Sends the plugin's id string, not the PluginId itself, through installOnBackend and suspends
     * until that call yields the Boolean returned here.
     */
    override suspend operator fun invoke(scope: ProgressCoroutineScope): Boolean =
        manager.pluginSync.installOnBackend.startSuspending(pluginId.idString)
}
