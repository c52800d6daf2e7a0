// Stand-in for the rd protocol library's lifetime liveness checks.
package com.jetbrains.rd.util.lifetime


val Lifetime.isAlive: Boolean get() = this.isAlive

val Lifetime.isNotAlive: Boolean get() = !this.isAlive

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
