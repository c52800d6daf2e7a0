// Stand-in for the rd protocol library's protocol: holds the models bound to one connection,
// created on first use and kept for the protocol's lifetime.
package com.jetbrains.rd.framework

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.ConcurrentHashMap

interface IProtocol {
  val name: String
  val lifetime: Lifetime
  fun <T : Any> getOrCreateExtension(clazz: Class<T>, create: () -> T): T
}

class Protocol(override val name: String, override val lifetime: Lifetime = LifetimeDefinition()) : IProtocol {
  private val extensions = ConcurrentHashMap<Class<*>, Any>()

  @Suppress("UNCHECKED_CAST")
  override fun <T : Any> getOrCreateExtension(clazz: Class<T>, create: () -> T): T =
    extensions.computeIfAbsent(clazz) { create() } as T
}
