package com.jetbrains.rdserver.options

import com.intellij.ide.plugins.DynamicPluginListener
import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup
import com.intellij.openapi.options.UnnamedConfigurable
import com.intellij.openapi.options.ex.Settings
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope

/** On binding, the settings session is made at once. */
internal class BackendRemoteSettingsHostBindClosure1x1(private val host: BackendRemoteSettingsHost) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) = host.requestRefresh()
}

/** A plugin loaded or unloaded changes the settings pages: the session is made again. */
internal class BackendRemoteSettingsHostBindClosure1x2(private val host: BackendRemoteSettingsHost) : DynamicPluginListener {
  override fun pluginLoaded(pluginDescriptor: IdeaPluginDescriptor) = host.requestRefresh()
  override fun pluginUnloaded(pluginDescriptor: IdeaPluginDescriptor, isUpdate: Boolean) = host.requestRefresh()
}

/** All pages of the storage as one group. */
internal class BackendRemoteSettingsHostCreateNewSessionGroupClosure2x1(storage: BackendConfigurablesStorage) :
  ConfigurableGroup("", storage.configurables)

/** The dialog as the pages see it: selecting a page selects it on the client, and marks it as possibly changed. */
internal class BackendRemoteSettingsHostCreateNewSessionMySettingsClosure2x1(
  private val session: RemoteSettingsSession,
  private val host: BackendRemoteSettingsHost,
  private val probablyChangedConfigurables: MutableSet<UnnamedConfigurable>,
  groups: List<ConfigurableGroup>,
) : Settings(groups) {
  override fun selectImpl(configurable: Configurable?) {
    configurable ?: return
    probablyChangedConfigurables.add(configurable)
    session.selectedConfigurable.set(BackendConfigurablesStorage.idOf(configurable))
  }
}

/** The top component's requests, as the client's controller model. */
internal class BackendRemoteSettingsHostCreateComponentComponentControllerClosure(
  private val model: TopComponentControllerModel,
  private val lifetime: Lifetime,
  private val host: BackendRemoteSettingsHost,
) : Configurable.TopComponentController {
  override fun showProject(hasProject: Boolean) {
    if (lifetime.isAlive) model.showProject.set(hasProject)
  }
}
