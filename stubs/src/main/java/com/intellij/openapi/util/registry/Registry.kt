// Stand-in for the host platform's registry: values by key, set in code, with listeners; a key nobody set reads
// as the caller's default.
package com.intellij.openapi.util.registry

import com.intellij.openapi.util.Disposable
import com.intellij.openapi.util.Disposer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

interface RegistryValueListener {
  fun afterValueChanged(value: RegistryValue) {}
}

class RegistryValue internal constructor(val key: String?) {
  @Volatile
  var value: String? = null
    private set
  private val listeners = CopyOnWriteArrayList<RegistryValueListener>()

  fun asBoolean(): Boolean = value.toBoolean()
  fun asString(): String = value ?: ""
  fun asInteger(): Int = value?.toIntOrNull() ?: 0

  /** The value as a colour written "RRGGBB", or [defaultValue] when unset or unreadable. */
  fun asColor(defaultValue: java.awt.Color?): java.awt.Color? = value?.toIntOrNull(16)?.let { java.awt.Color(it) } ?: defaultValue

  fun setValue(newValue: String?) {
    value = newValue
    listeners.forEach { it.afterValueChanged(this) }
  }

  fun setValue(newValue: Boolean) = setValue(newValue.toString())

  fun addListener(listener: RegistryValueListener, parent: Disposable) {
    listeners.add(listener)
    Disposer.register(parent, object : Disposable { override fun dispose() { listeners.remove(listener) } })
  }
}

object Registry {
  private val values = ConcurrentHashMap<String, RegistryValue>()
  private val nullKey = RegistryValue(null)

  @JvmStatic fun get(key: String?): RegistryValue = if (key == null) nullKey else values.computeIfAbsent(key) { RegistryValue(it) }

  @JvmStatic fun `is`(key: String?, defaultValue: Boolean): Boolean = get(key).value?.toBoolean() ?: defaultValue

  @JvmStatic fun `is`(key: String?): Boolean = `is`(key, false)

  @JvmStatic fun intValue(key: String?, defaultValue: Int): Int = get(key).value?.toIntOrNull() ?: defaultValue

  @JvmStatic fun stringValue(key: String?): String = get(key).asString()

  @JvmStatic fun setValue(key: String, value: String) = get(key).setValue(value)

  /** The value, kept within [minValue]..[maxValue]. */
  @JvmStatic fun intValue(key: String?, defaultValue: Int, minValue: Int, maxValue: Int): Int =
    intValue(key, defaultValue).coerceIn(minValue, maxValue)
}
