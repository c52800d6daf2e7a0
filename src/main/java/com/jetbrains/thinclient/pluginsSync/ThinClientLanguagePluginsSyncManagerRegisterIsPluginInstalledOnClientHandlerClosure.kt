package com.jetbrains.thinclient.pluginsSync

import com.intellij.ide.plugins.InstalledPluginsState
import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.openapi.extensions.PluginId
import com.jetbrains.rd.util.lifetime.Lifetime

/**
 * Return true if plugin was installed on the client during this session, or it is installed there and not yet in the already checked plugins.
 */
class ThinClientLanguagePluginsSyncManagerRegisterIsPluginInstalledOnClientHandlerClosure : suspend (Lifetime, String) -> Boolean {

    override suspend operator fun invoke(lifetime: Lifetime, idString: String): Boolean {
        val pluginId = PluginId.getId(idString)
        val wasInstalled = InstalledPluginsState.getInstance().wasInstalled(pluginId)
        val isAlreadyInstalledOnClient = PluginManagerCore.isPluginInstalled(pluginId) &&
                !ThinClientLanguagePluginsSyncManager.alreadyCheckedPlugins.contains(pluginId)

        if (wasInstalled || isAlreadyInstalledOnClient) {
            return true
        }

        return false
    }
}
