// Stand-in for the rd protocol library's lifetime helpers.
package com.jetbrains.rd.util.lifetime

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
val Lifetime.isAlive: Boolean get() = this.isAlive

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
val Lifetime.isNotAlive: Boolean get() = this.isNotAlive

/** Runs the block with a new lifetime that ends when the block does. */
inline fun <T> Lifetime.Companion.using(block: (Lifetime) -> T): T {
  val definition = LifetimeDefinition()
  try {
    return block(definition)
  }
  finally {
    definition.terminate()
  }
}
