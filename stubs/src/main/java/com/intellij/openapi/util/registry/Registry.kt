// Stand-in for the host platform's registry: values from a map, set by the run or the test.
package com.intellij.openapi.util.registry

import java.util.concurrent.ConcurrentHashMap

object Registry {
  private val values = ConcurrentHashMap<String, String>()

  @JvmStatic fun setValue(key: String, value: String) {
    values[key] = value
  }

  /** A key the map does not hold, or no key at all, reads as false. */
  @JvmStatic fun `is`(key: String?): Boolean = key?.let { values[it] }.toBoolean()
}
