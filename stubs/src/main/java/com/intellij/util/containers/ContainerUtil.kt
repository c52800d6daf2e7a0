// Stand-in for the host platform's ContainerUtil: collection helpers.
package com.intellij.util.containers

object ContainerUtil {
  @JvmStatic fun <T> find(items: Iterable<T>?, condition: (T) -> Boolean): T? = items?.firstOrNull(condition)
  @JvmStatic fun <T> exists(items: Iterable<T>?, condition: (T) -> Boolean): Boolean = items?.any(condition) ?: false
}
