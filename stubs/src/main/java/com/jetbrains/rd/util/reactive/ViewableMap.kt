// Stand-in for the rd protocol library's viewable maps: each addition and removal is told to the subscribers.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap

enum class AddRemove { Add, Remove }

interface IMutableViewableMap<K : Any, V : Any> : Map<K, V> {
  operator fun set(key: K, value: V)
  fun remove(key: K): V?
  fun adviseAddRemove(lifetime: Lifetime, handler: (AddRemove, K, V) -> Unit)
}

class ViewableMap<K : Any, V : Any> private constructor(private val map: ConcurrentHashMap<K, V>) : IMutableViewableMap<K, V>, Map<K, V> by map {
  constructor() : this(ConcurrentHashMap())

  private val changes = Signal<Triple<AddRemove, K, V>>()

  override fun set(key: K, value: V) {
    map.put(key, value)?.let { changes.fire(Triple(AddRemove.Remove, key, it)) }
    changes.fire(Triple(AddRemove.Add, key, value))
  }

  override fun remove(key: K): V? = map.remove(key)?.also { changes.fire(Triple(AddRemove.Remove, key, it)) }

  override fun adviseAddRemove(lifetime: Lifetime, handler: (AddRemove, K, V) -> Unit) {
    map.forEach { (k, v) -> handler(AddRemove.Add, k, v) }
    changes.advise(lifetime) { (kind, k, v) -> handler(kind, k, v) }
  }
}
