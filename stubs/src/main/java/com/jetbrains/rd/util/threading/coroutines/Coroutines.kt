// Stand-in for the rd protocol library's coroutine bridges: a coroutine launched in a lifetime is
// cancelled when the lifetime ends; a suspension until a property turns true.
package com.jetbrains.rd.util.threading.coroutines

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.ISource
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch as launchJob

fun Lifetime.launch(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
  coroutineScope.launchJob(context, block = block)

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
