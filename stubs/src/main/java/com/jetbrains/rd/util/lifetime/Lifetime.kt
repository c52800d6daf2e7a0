// Stand-in for the rd protocol library's lifetimes: a lifetime that terminates its nested children
// and runs its termination actions in reverse order.
package com.jetbrains.rd.util.lifetime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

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

  fun onTerminationIfAlive(action: () -> Unit): Boolean = isAlive.also { if (it) onTermination(action) }

  /** A scope cancelled when the lifetime ends. */
  val coroutineScope: CoroutineScope by lazy {
    CoroutineScope(SupervisorJob() + Dispatchers.Default).also { scope -> onTermination { scope.cancel() } }
  }

  /** Runs [opening] now and [terminationAction] at the end, if the lifetime still lives; null otherwise. */
  fun <T> bracketIfAlive(opening: () -> T, terminationAction: () -> Unit): T? {
    if (!isAlive) return null
    val result = opening()
    onTermination(terminationAction)
    return result
  }

  fun createNested(): LifetimeDefinition = LifetimeDefinition().also { child ->
    onTermination { child.terminate() }
  }

  /** Runs [opening] now and [terminationAction] when the lifetime ends; throws when the lifetime has already ended. */
  fun <T> bracketOrThrow(opening: () -> T, terminationAction: () -> Unit): T =
    bracketIfAlive(opening, terminationAction) ?: throw java.util.concurrent.CancellationException("lifetime is not alive")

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

  @Suppress("UNUSED_PARAMETER")
  fun terminate(supportsTerminationUnderExecuting: Boolean): Boolean = isAlive.also { terminateSelf() }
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

