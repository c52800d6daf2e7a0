/*
 * Provides a module-internal logger keyed to the BackendLanguageAndRegionSettingsListener class.
 */
package com.jetbrains.rdserver.settings

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger

internal val logger: Logger = logger<BackendLanguageAndRegionSettingsListener>()
