// Stand-in for the host platform's data keys and the data providers of components.
package com.intellij.openapi.actionSystem

class DataKey<T> private constructor(val name: String) {
  fun `is`(dataId: String?): Boolean = name == dataId

  companion object {
    @JvmStatic fun <T> create(name: String): DataKey<T> = DataKey(name)
  }
}
