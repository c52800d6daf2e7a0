// Stand-in for the host platform's ApplicationInfo: the product's code, name, version and build date.
package com.intellij.openapi.application

import com.intellij.openapi.application.impl.ApplicationInfoImpl
import java.util.Calendar

/** The product code comes from the idea.product.code property, the number from idea.build.number. */
class BuildNumber(val productCode: String, private val number: String = System.getProperty("idea.build.number") ?: "") {
  fun asStringWithoutProductCode(): String = number
}

abstract class ApplicationInfo {
  open val build: BuildNumber get() = BuildNumber(System.getProperty("idea.product.code") ?: "")

  abstract fun getFullApplicationName(): String
  abstract fun getVersionName(): String
  abstract fun getMajorReleaseBuildDate(): Calendar
  abstract val isEAP: Boolean

  companion object {
    @JvmStatic fun getInstance(): ApplicationInfo = ApplicationInfoImpl.getShadowInstance()
  }
}
