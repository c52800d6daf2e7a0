// Stand-in for the host platform's container helpers: a list safe for concurrent use.
package com.intellij.util.containers

import java.util.concurrent.CopyOnWriteArrayList

class ConcurrentList<T> : CopyOnWriteArrayList<T>()

object ContainerUtil {
  @JvmStatic fun <T> createConcurrentList(): ConcurrentList<T> = ConcurrentList()
  @JvmStatic fun <T> find(items: Iterable<T>?, condition: (T) -> Boolean): T? = items?.firstOrNull(condition)
  @JvmStatic fun <T> exists(items: Iterable<T>?, condition: (T) -> Boolean): Boolean = items?.any(condition) ?: false
}
