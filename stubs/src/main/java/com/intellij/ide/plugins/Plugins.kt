// Stand-in for the host platform's plug-in registry: the installed plug-ins and those installed in
// this run.
package com.intellij.ide.plugins

import com.intellij.openapi.extensions.PluginId
import java.util.concurrent.ConcurrentHashMap

object PluginManagerCore {
  val installedPlugins: MutableSet<PluginId> = ConcurrentHashMap.newKeySet()

  @JvmStatic fun isPluginInstalled(id: PluginId): Boolean = id in installedPlugins

  /** This copy runs from built classes, not from sources. */
  @JvmStatic fun isRunningFromSources(): Boolean = false

  /** The enabled plug-ins' descriptors, loaded in the background. */
  val enabledPlugins: MutableList<IdeaPluginDescriptor> = java.util.concurrent.CopyOnWriteArrayList()
  fun getEnabledPluginRawList(): java.util.concurrent.CompletableFuture<List<IdeaPluginDescriptor>> =
    java.util.concurrent.CompletableFuture.completedFuture(enabledPlugins.toList())
}

class InstalledPluginsState {
  private val installed = ConcurrentHashMap.newKeySet<PluginId>()

  fun onPluginInstall(id: PluginId) {
    installed.add(id)
    PluginManagerCore.installedPlugins.add(id)
  }

  fun wasInstalled(id: PluginId): Boolean = id in installed

  companion object {
    @JvmStatic fun getInstance(): InstalledPluginsState =
      com.intellij.openapi.application.ApplicationManager.getApplication().getService(InstalledPluginsState::class.java)
  }
}
