// Stand-in for the host platform's promises: a result or an error, once, told to the handlers added before or after.
package org.jetbrains.concurrency

import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture

interface Promise<T> {
  fun onSuccess(handler: (T) -> Unit): Promise<T>
  fun onError(handler: (Throwable) -> Unit): Promise<T>
}

open class AsyncPromise<T> : Promise<T> {
  private val future = CompletableFuture<T>()

  fun setResult(result: T) { future.complete(result) }

  fun setError(error: Throwable) { future.completeExceptionally(error) }

  override fun onSuccess(handler: (T) -> Unit): Promise<T> = apply { future.thenAccept(handler) }

  override fun onError(handler: (Throwable) -> Unit): Promise<T> = apply {
    future.exceptionally { error -> handler((error as? java.util.concurrent.CompletionException)?.cause ?: error); null }
  }
}

object Promises {
  @JvmStatic fun <T> resolvedPromise(result: T): Promise<T> = AsyncPromise<T>().apply { setResult(result) }

  @JvmStatic fun <T> rejectedPromise(error: Throwable): Promise<T> = AsyncPromise<T>().apply { setError(error) }

  @JvmStatic fun <T> cancelledPromise(): Promise<T> = rejectedPromise(CancellationException())
}
