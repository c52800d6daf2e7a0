// Stand-in for the host platform's ApplicationInfoImpl: the product's name, version and build date,
// read from the system properties idea.product.name, idea.version.name, idea.build.date (yyyyMMdd)
// idea.is.eap, idea.subscription.form.id and idea.subscription.tips; the build date defaults to the day the stand-in is loaded.
package com.intellij.openapi.application.impl

import com.intellij.openapi.application.ex.ApplicationInfoEx
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ApplicationInfoImpl private constructor() : ApplicationInfoEx() {
  private val buildDate: Calendar = Calendar.getInstance().apply {
    System.getProperty("idea.build.date")?.let { time = SimpleDateFormat("yyyyMMdd", Locale.US).parse(it) }
  }

  override fun getFullApplicationName(): String = "${System.getProperty("idea.product.name", "IDE")} ${getVersionName()}"
  override fun getVersionName(): String = System.getProperty("idea.version.name", "1.0")
  override fun getMajorReleaseBuildDate(): Calendar = buildDate.clone() as Calendar
  override val isEAP: Boolean get() = System.getProperty("idea.is.eap").toBoolean()
  override fun getSubscriptionFormId(): String? = System.getProperty("idea.subscription.form.id")
  override fun areSubscriptionTipsAvailable(): Boolean = System.getProperty("idea.subscription.tips").toBoolean()

  companion object {
    private val instance by lazy { ApplicationInfoImpl() }
    @JvmStatic fun getShadowInstance(): ApplicationInfoEx = instance
  }
}
