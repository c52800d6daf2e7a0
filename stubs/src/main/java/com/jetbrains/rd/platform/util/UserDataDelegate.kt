// Stand-in for the rd platform's user-data property delegate: a property kept in a holder's user data.
package com.jetbrains.rd.platform.util

import com.intellij.openapi.util.Key
import com.intellij.openapi.util.UserDataHolder
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun <R : UserDataHolder, T> userData(): ReadWriteProperty<R, T?> = object : ReadWriteProperty<R, T?> {
  private var key: Key<T>? = null

  private fun key(property: KProperty<*>): Key<T> = key ?: Key<T>(property.name).also { key = it }

  override fun getValue(thisRef: R, property: KProperty<*>): T? = thisRef.getUserData(key(property))

  override fun setValue(thisRef: R, property: KProperty<*>, value: T?) = thisRef.putUserData(key(property), value)
}
