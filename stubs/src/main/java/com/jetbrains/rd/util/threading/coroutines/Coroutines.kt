// Stand-in for the rd library's coroutine bridges.
package com.jetbrains.rd.util.threading.coroutines

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IPropertyView
import kotlinx.coroutines.CompletableDeferred

/** Suspends until the property holds true (at once when it already does). */
suspend fun IPropertyView<Boolean>.nextTrueValue() {
  val done = CompletableDeferred<Unit>()
  val lifetime = LifetimeDefinition()
  try {
    advise(lifetime) { if (it) done.complete(Unit) }
    done.await()
  }
  finally {
    lifetime.terminate()
  }
}
