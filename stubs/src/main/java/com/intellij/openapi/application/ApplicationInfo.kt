// Stand-in for the host platform's product information; the product code comes from the
// idea.product.code property.
package com.intellij.openapi.application

class BuildNumber(val productCode: String)

open class ApplicationInfo {
  open val build: BuildNumber get() = BuildNumber(System.getProperty("idea.product.code") ?: "")

  companion object {
    @JvmStatic fun getInstance(): ApplicationInfo = ApplicationManager.getApplication().getService(ApplicationInfo::class.java)
  }
}
