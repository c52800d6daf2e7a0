// Stand-in for the host platform's plug-in ids: one instance per id string.
package com.intellij.openapi.extensions

import java.util.concurrent.ConcurrentHashMap

class PluginId private constructor(val idString: String) {
  override fun toString() = idString

  companion object {
    private val ids = ConcurrentHashMap<String, PluginId>()

    @JvmStatic fun getId(idString: String): PluginId = ids.computeIfAbsent(idString) { PluginId(it) }
  }
}
