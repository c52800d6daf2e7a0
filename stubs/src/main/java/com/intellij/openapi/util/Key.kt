// Stand-in for the host platform's typed keys and user-data holders.
package com.intellij.openapi.util

import java.util.concurrent.ConcurrentHashMap

class Key<T>(private val name: String) {
  override fun toString() = name

  companion object {
    @JvmStatic fun <T> create(name: String): Key<T> = Key(name)
  }
}

interface UserDataHolder {
  fun <T> getUserData(key: Key<T>): T?
  fun <T> putUserData(key: Key<T>, value: T?)
}

open class UserDataHolderBase : UserDataHolder {
  private val data = ConcurrentHashMap<Key<*>, Any>()

  @Suppress("UNCHECKED_CAST")
  override fun <T> getUserData(key: Key<T>): T? = data[key] as T?

  override fun <T> putUserData(key: Key<T>, value: T?) {
    if (value == null) data.remove(key) else data[key] = value
  }
}

interface Disposable {
  fun dispose()
}
