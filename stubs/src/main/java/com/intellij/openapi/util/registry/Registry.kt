// Stand-in for the host platform's registry: boolean switches from a map, false when unset.
package com.intellij.openapi.util.registry

import java.util.concurrent.ConcurrentHashMap

object Registry {
  private val values = ConcurrentHashMap<String, String>()

  @JvmStatic fun `is`(key: String?): Boolean = key != null && values[key].toBoolean()

  @JvmStatic fun setValue(key: String, value: String) {
    values[key] = value
  }
}
