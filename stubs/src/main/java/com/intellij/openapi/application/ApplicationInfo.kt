// Stand-in for the host platform's ApplicationInfo: the product's name, version and build date.
package com.intellij.openapi.application

import com.intellij.openapi.application.impl.ApplicationInfoImpl
import java.util.Calendar

abstract class ApplicationInfo {
  abstract fun getFullApplicationName(): String
  abstract fun getVersionName(): String
  abstract fun getMajorReleaseBuildDate(): Calendar
  abstract fun isEAP(): Boolean

  companion object {
    @JvmStatic fun getInstance(): ApplicationInfo = ApplicationInfoImpl.getShadowInstance()
  }
}
