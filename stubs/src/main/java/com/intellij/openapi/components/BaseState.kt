// Stand-in for the host platform's persistent state base: properties declared through property(...)
// are stored with their defaults, so a state can tell which of them still hold the default.
package com.intellij.openapi.components

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class BaseState {
  private val properties = ArrayList<StoredProperty<Any>>()

  @Suppress("FunctionName")
  fun __getProperties(): List<StoredProperty<Any>> = properties

  protected fun <T> property(defaultValue: T): PropertyProvider<T> = PropertyProvider(defaultValue)

  protected inner class PropertyProvider<T>(private val defaultValue: T) {
    @Suppress("UNCHECKED_CAST")
    operator fun provideDelegate(thisRef: BaseState, property: KProperty<*>): StoredProperty<T> =
      StoredProperty(property.name, defaultValue).also { properties.add(it as StoredProperty<Any>) }
  }
}

class StoredProperty<T>(val name: String, private val defaultValue: T) : ReadWriteProperty<BaseState, T> {
  @Volatile
  var value: T = defaultValue

  override fun getValue(thisRef: BaseState, property: KProperty<*>): T = value

  override fun setValue(thisRef: BaseState, property: KProperty<*>, value: T) {
    this.value = value
  }

  /** A nested state is at its default when all its own properties are. */
  fun isEqualToDefault(): Boolean = (value as? BaseState)?.__getProperties()?.all { it.isEqualToDefault() } ?: (value == defaultValue)
}
