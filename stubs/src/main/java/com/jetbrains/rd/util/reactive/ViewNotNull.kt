// Stand-in for the rd protocol library's view of a nullable property: each non-null value lives until the next change.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

fun <T : Any> IPropertyView<T?>.viewNotNull(lifetime: Lifetime, handler: (Lifetime, T) -> Unit) {
  var current: LifetimeDefinition? = null
  advise(lifetime) { value ->
    current?.terminate()
    current = value?.let { lifetime.createNested().also { nested -> handler(nested, value) } }
  }
}
