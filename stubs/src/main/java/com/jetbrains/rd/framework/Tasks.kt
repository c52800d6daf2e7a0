// Stand-in for the rd protocol library's task results and background schedulers.
package com.jetbrains.rd.framework

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.IScheduler
import kotlinx.coroutines.CompletableDeferred
import java.util.concurrent.Executors

sealed class RdTaskResult<out T> {
  class Success<out T>(val value: T) : RdTaskResult<T>()
  class Cancelled<out T>(val message: String) : RdTaskResult<T>()
  class Fault<out T>(val error: Throwable) : RdTaskResult<T>()

  fun unwrap(): T = when (this) {
    is Success -> value
    is Cancelled -> throw java.util.concurrent.CancellationException(message)
    is Fault -> throw error
  }
}

interface IRdTask<out T> {
  val result: IPropertyView<RdTaskResult<T>?>
}

suspend fun <T> IRdTask<T>.await(): T {
  val done = CompletableDeferred<RdTaskResult<T>>()
  val lifetime = Lifetime.Eternal.createNested()
  result.advise(lifetime) { it?.let(done::complete) }
  try { return done.await().unwrap() } finally { lifetime.terminate() }
}

/** A scheduler running its tasks one after another on its own thread until the lifetime ends. */
fun createBackgroundScheduler(lifetime: Lifetime, name: String): IScheduler {
  val executor = Executors.newSingleThreadExecutor { Thread(it, name).apply { isDaemon = true } }
  lifetime.onTermination { executor.shutdown() }
  return object : IScheduler {
    override fun queue(action: () -> Unit) { executor.execute(action) }
  }
}
