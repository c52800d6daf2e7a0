// Stand-in for the host platform's extension points: the launcher registers the descriptor's
// extensions under their qualified name.
package com.intellij.openapi.extensions

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class ExtensionPointName<T : Any>(val name: String) {
  @Suppress("UNCHECKED_CAST")
  val extensionList: List<T> get() = registry[name].orEmpty() as List<T>

  /** The extensions of an area (a project); the stand-in registers all of them once, for every area. */
  fun getExtensions(@Suppress("UNUSED_PARAMETER") area: AreaInstance?): List<T> = extensionList

  /** The first extension that matches; an extension that throws is skipped. */
  fun findFirstSafe(predicate: (T) -> Boolean): T? = extensionList.firstOrNull { runCatching { predicate(it) }.getOrDefault(false) }

  companion object {
    private val registry = ConcurrentHashMap<String, CopyOnWriteArrayList<Any>>()

    @JvmStatic fun <T : Any> create(name: String): ExtensionPointName<T> = ExtensionPointName(name)

    @JvmStatic fun register(name: String, extension: Any) {
      registry.computeIfAbsent(name) { CopyOnWriteArrayList() }.add(extension)
    }
  }
}

/** A container of extensions: the application or a project. */
interface AreaInstance
