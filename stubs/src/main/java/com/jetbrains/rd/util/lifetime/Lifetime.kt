// Stand-in for the rd protocol library's lifetimes: a lifetime that terminates its nested children
// and runs its termination actions in reverse order.
package com.jetbrains.rd.util.lifetime

open class Lifetime internal constructor() {
  private val actions = ArrayList<() -> Unit>()

  @Volatile
  var isAlive: Boolean = true
    private set

  val isNotAlive: Boolean get() = !isAlive

  fun onTermination(action: () -> Unit) {
    val runNow = synchronized(actions) { if (isAlive) { actions.add(action); false } else true }
    if (runNow) action()
  }

  fun createNested(): LifetimeDefinition = LifetimeDefinition().also { child ->
    onTermination { child.terminate() }
  }

  protected fun terminateSelf() {
    val toRun = synchronized(actions) {
      if (!isAlive) return
      isAlive = false
      actions.toList().asReversed().also { actions.clear() }
    }
    toRun.forEach { it() }
  }

  companion object {
    val Eternal: Lifetime = LifetimeDefinition()
  }
}

class LifetimeDefinition : Lifetime() {
  val lifetime: Lifetime get() = this

  fun terminate() = terminateSelf()
}

/** Nested lifetimes one after another: starting the next ends the previous. */
class SequentialLifetimes(private val parent: Lifetime) {
  private var current: LifetimeDefinition? = null

  fun next(): Lifetime = synchronized(this) {
    current?.terminate()
    parent.createNested().also { current = it }
  }

  fun terminateCurrent() = synchronized(this) { current?.terminate(); current = null }
}

val Lifetime.isNotAlive: Boolean get() = !isAlive
