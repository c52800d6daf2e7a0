// Stand-in for the host platform's ApplicationNamesInfo: the product's names, read from ApplicationInfo.
package com.intellij.openapi.application

class ApplicationNamesInfo private constructor() {
  fun getLowercaseProductName(): String = ApplicationInfo.getInstance().getVersionName().lowercase()

  companion object {
    private val INSTANCE = ApplicationNamesInfo()
    @JvmStatic fun getInstance(): ApplicationNamesInfo = INSTANCE
  }
}
