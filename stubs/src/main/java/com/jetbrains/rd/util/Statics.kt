// Stand-in for the rd protocol library's statics: per-type stacks of replaceable instances.
package com.jetbrains.rd.util

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

interface ILoggerFactory {
  fun getLogger(category: String): com.intellij.openapi.diagnostic.Logger
}

class Statics<T : Any> private constructor() {
  private val stack = CopyOnWriteArrayList<T>()

  /** The instance pushed last, or null. */
  fun get(): T? = stack.lastOrNull()

  fun push(value: T) = stack.add(value)

  companion object {
    private val byType = ConcurrentHashMap<KClass<*>, Statics<*>>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> of(type: KClass<T>): Statics<T> = byType.getOrPut(type) { Statics<T>() } as Statics<T>
  }
}
