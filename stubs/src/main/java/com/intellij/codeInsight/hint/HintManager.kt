// Stand-in for the host platform's hint manager: counts the hints it hid.
package com.intellij.codeInsight.hint

open class HintManager {
  @Volatile
  var hideAllCount = 0
    private set

  fun hideAllHints() {
    hideAllCount++
  }

  companion object {
    @JvmStatic fun getInstance(): HintManager =
      com.intellij.openapi.application.ApplicationManager.getApplication().getService(HintManager::class.java)
  }
}
