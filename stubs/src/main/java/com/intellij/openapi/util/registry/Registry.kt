// Stand-in for the host platform's registry: values from a map; a key never set reads as empty
// (false for a flag).
package com.intellij.openapi.util.registry

import java.util.concurrent.ConcurrentHashMap

class RegistryValue internal constructor(private val key: String?) {
  fun asString(): String = Registry.values[key ?: Registry.NULL_KEY] ?: ""
  fun asBoolean(): Boolean = asString().toBoolean()
  fun setValue(value: String) { Registry.values[key ?: Registry.NULL_KEY] = value }
}

object Registry {
  internal const val NULL_KEY = "\u0000"
  internal val values = ConcurrentHashMap<String, String>()

  @JvmStatic fun get(key: String?): RegistryValue = RegistryValue(key)
  @JvmStatic fun `is`(key: String?): Boolean = get(key).asBoolean()
  @JvmStatic fun stringValue(key: String?): String = get(key).asString()

  @JvmStatic fun setValue(key: String, value: String) = get(key).setValue(value)
}
