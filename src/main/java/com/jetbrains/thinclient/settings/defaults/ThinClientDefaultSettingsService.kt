package com.jetbrains.thinclient.settings.defaults

import com.intellij.configurationStore.defaults.DefaultSettingsHelper
import com.intellij.configurationStore.defaults.DefaultSettingsService
import com.intellij.openapi.application.EDT
import com.intellij.openapi.project.Project
import com.intellij.platform.frontend.split.connection.ConnectionInfoProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * [DefaultSettingsService] for the thin client.
 *
 * In the controller process the restore is launched on the EDT in [coroutineScope];
 * otherwise the settings are restored directly through [DefaultSettingsHelper].
 */
internal class ThinClientDefaultSettingsService(private val coroutineScope: CoroutineScope) : DefaultSettingsService {

  override fun restoreDefaultSettings(project: Project?) {
    if (!ConnectionInfoProvider.isControllerMode) {
      DefaultSettingsHelper.restoreDefaultSettings(project)
    }
    else {
      coroutineScope.launch(Dispatchers.EDT, block = ThinClientDefaultSettingsServiceRestoreDefaultSettingsClosure(project))
    }
  }
}
