package com.intellij.cwm.plugin.common

import com.intellij.cwm.plugin.options.CodeWithMeSystemSettings
import com.intellij.cwm.plugin.options.LobbyServerConfiguration
import com.intellij.openapi.components.service

/** Whether shared sessions are offered: not while the lobby is switched off in the settings. */
object CodeWithMeAvailabilityService {
  @JvmStatic
  fun isAvailable(): Boolean = service<CodeWithMeSystemSettings>().currentConfig.value != LobbyServerConfiguration.Disabled
}
