// Stand-in for the rd protocol library's coroutine helpers.
package com.jetbrains.rd.util.threading.coroutines

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.ISource
import kotlinx.coroutines.CompletableDeferred

/** Suspends until the source gives a value that meets the condition (a property's current value counts). */
suspend fun <T> ISource<T>.nextValue(condition: (T) -> Boolean): T {
  val found = CompletableDeferred<T>()
  val lifetime = Lifetime.Eternal.createNested()
  try {
    advise(lifetime) { if (condition(it)) found.complete(it) }
    return found.await()
  }
  finally {
    lifetime.terminate()
  }
}
