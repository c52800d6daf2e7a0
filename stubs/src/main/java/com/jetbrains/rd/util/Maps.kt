// Stand-in for the rd protocol library's lifetimed map entries.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime

/** Puts the entry for as long as [lifetime] lives: it is removed when the lifetime ends. */
fun <K : Any, V : Any> MutableMap<K, V>.put(lifetime: Lifetime, key: K, value: V) {
  this[key] = value
  lifetime.onTermination { remove(key, value) }
}
