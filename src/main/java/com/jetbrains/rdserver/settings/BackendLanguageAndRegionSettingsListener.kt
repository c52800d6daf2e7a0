package com.jetbrains.rdserver.settings

import com.intellij.l10n.LocalizationStateService
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.settingsModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rdserver.core.protocol
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Takes the controller's language and region over to the host whenever the controller changes them. */
class BackendLanguageAndRegionSettingsListener(private val session: ClientAppSession, private val scope: CoroutineScope) : LifetimedService() {
  init {
    if (session.isController) subscribeForFrontendChanges()
  }

  private fun subscribeForFrontendChanges() {
    session.protocol.settingsModel.localeAndRegion.advise(serviceLifetime) { localeAndRegion ->
      scope.launch { BackendLanguageAndRegionSettingsListenerSubscribeForFrontendChangesClosure1x1(this@BackendLanguageAndRegionSettingsListener, localeAndRegion)(this) }
    }
  }

  internal fun handleChange(locale: String, region: String) {
    logger.info("Language and region of ${session.clientId.value}: $locale, $region")
    val settings = LocalizationStateService.getInstance()
    settings.selectedLocale = locale
    settings.region = region
  }
}
