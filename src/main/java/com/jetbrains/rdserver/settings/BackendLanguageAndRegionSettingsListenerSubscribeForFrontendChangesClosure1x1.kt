/*
 * Holds a suspend callback that passes a LocaleAndRegionModel's locale and region to the owner
 * listener's handleChange.
 */
package com.jetbrains.rdserver.settings

import com.jetbrains.rd.ide.model.LocaleAndRegionModel
import kotlinx.coroutines.CoroutineScope

internal class BackendLanguageAndRegionSettingsListenerSubscribeForFrontendChangesClosure1x1(
  private val owner: BackendLanguageAndRegionSettingsListener,
  private val localeAndRegion: LocaleAndRegionModel,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Reads both values from the held model when the callback runs, not when it is built.
    owner.handleChange(localeAndRegion.locale, localeAndRegion.region)
  }
}
