package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** One client's connection to the hosted windows: the items (images, fonts) the client already holds, by id. */
class LuxHostConnection(val session: ClientAppSession, lifetime: Lifetime) {
  private val cache = ConcurrentHashMap<Int, Any>()

  init {
    instances.add(this)
    lifetime.onTermination { instances.remove(this) }
  }

  fun putItemToCache(id: Int, item: Any) {
    cache[id] = item
  }

  fun isCached(id: Int): Boolean = cache.containsKey(id)

  fun removeItemsFromCache(items: List<Int>) {
    items.forEach(cache::remove)
  }

  companion object {
    private val instances = CopyOnWriteArrayList<LuxHostConnection>()

    /** The connections of the clients connected now. */
    val allInstances: List<LuxHostConnection> get() = instances
  }
}
