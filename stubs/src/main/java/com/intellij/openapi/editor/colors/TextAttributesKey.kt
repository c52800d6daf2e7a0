// Stand-in for the host platform's text attribute keys: named, one instance per name.
package com.intellij.openapi.editor.colors

import java.util.concurrent.ConcurrentHashMap

class TextAttributesKey private constructor(val externalName: String) {
  override fun toString() = externalName

  companion object {
    private val keys = ConcurrentHashMap<String, TextAttributesKey>()

    @JvmStatic fun createTextAttributesKey(name: String): TextAttributesKey = keys.computeIfAbsent(name) { TextAttributesKey(it) }
  }
}
