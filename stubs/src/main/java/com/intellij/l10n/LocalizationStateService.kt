// Stand-in for the host platform's language and region settings.
package com.intellij.l10n

import com.intellij.openapi.application.ApplicationManager

open class LocalizationStateService {
  @Volatile var selectedLocale: String = "en"
  @Volatile var region: String = "NOT_SET"

  companion object {
    @JvmStatic fun getInstance(): LocalizationStateService = ApplicationManager.getApplication().getService(LocalizationStateService::class.java)
  }
}
