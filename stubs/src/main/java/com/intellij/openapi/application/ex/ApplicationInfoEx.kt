// Stand-in for the host platform's extended ApplicationInfo.
package com.intellij.openapi.application.ex

import com.intellij.openapi.application.ApplicationInfo

abstract class ApplicationInfoEx : ApplicationInfo() {
  abstract fun getSubscriptionFormId(): String?
  abstract fun areSubscriptionTipsAvailable(): Boolean
}
