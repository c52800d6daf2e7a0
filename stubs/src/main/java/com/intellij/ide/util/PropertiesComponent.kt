// Stand-in for the host platform's stored application properties (kept in memory).
package com.intellij.ide.util

import com.intellij.openapi.application.ApplicationManager
import java.util.concurrent.ConcurrentHashMap

open class PropertiesComponent {
  private val values = ConcurrentHashMap<String, String>()

  fun getValue(name: String): String? = values[name]

  fun setValue(name: String, value: String?) {
    if (value == null) values.remove(name) else values[name] = value
  }

  companion object {
    @JvmStatic fun getInstance(): PropertiesComponent = ApplicationManager.getApplication().getService(PropertiesComponent::class.java)
  }
}
