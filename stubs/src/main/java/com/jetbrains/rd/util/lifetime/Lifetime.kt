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

  /** A scope whose coroutines are cancelled when the lifetime ends. */
  val coroutineScope: kotlinx.coroutines.CoroutineScope by lazy {
    kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.Default).also { scope ->
      onTermination { scope.coroutineContext[kotlinx.coroutines.Job]?.cancel() }
    }
  }

  /** Runs [opening] and [terminationAction] at the end, if the lifetime still lives; null otherwise. */
  fun <T> bracketIfAlive(opening: () -> T, terminationAction: () -> Unit): T? {
    if (!isAlive) return null
    val result = opening()
    onTermination(terminationAction)
    return result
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
