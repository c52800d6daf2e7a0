package com.jetbrains.thinclient.pluginsSync

import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.rd.util.withBackgroundProgressContext
import com.jetbrains.codeWithMe.model.LanguagePluginsSyncModel
import java.util.concurrent.ConcurrentHashMap

/**
 * Installs and uninstalls on the backend the language plug-ins installed and uninstalled on the client, and tells the
 * backend which plug-ins the client has.
 */
class ThinClientLanguagePluginsSyncManager(val pluginSync: LanguagePluginsSyncModel) {
  fun registerIsPluginInstalledOnClientHandler() {
    pluginSync.isPluginInstalledOnClient.setSuspend(ThinClientLanguagePluginsSyncManagerRegisterIsPluginInstalledOnClientHandlerClosure())
  }

  /** Handles the plug-in installed on the client; answers whether the backend installed it too. */
  suspend fun handleInstall(pluginId: PluginId): Boolean {
    val successfullyInstalled = withBackgroundProgressContext(null, ThinClientLanguagePluginsSyncManagerHandleRemoteDevPluginsListenerInstallSuccessfullyInstalledClosure1x1x1(this, pluginId))
    if (successfullyInstalled) alreadyCheckedPlugins.add(pluginId)
    return successfullyInstalled
  }

  /** Handles the plug-in uninstalled on the client; answers whether the backend uninstalled it too. */
  suspend fun handleUninstall(pluginId: PluginId): Boolean {
    val successfullyUninstalled = withBackgroundProgressContext(null, ThinClientLanguagePluginsSyncManagerHandleRemoteDevPluginsListenerUninstallSuccessfullyUninstalledClosure1x1x1(this, pluginId))
    if (successfullyUninstalled) alreadyCheckedPlugins.remove(pluginId)
    return successfullyUninstalled
  }

  companion object {
    /** Plug-ins the backend already holds after this client's install. */
    val alreadyCheckedPlugins: MutableSet<PluginId> = ConcurrentHashMap.newKeySet()
  }
}
