// Stand-in for the host platform's non-blocking read actions: the task runs on the given executor
// unless expired, then its result goes to the event thread.
package com.intellij.openapi.application

import com.intellij.openapi.project.Project
import java.awt.EventQueue
import java.util.concurrent.Callable
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor

class NonBlockingReadAction<T> internal constructor(private val task: () -> T) {
  private var expired: () -> Boolean = { false }
  private var onUiThread: ((T) -> Unit)? = null

  fun expireWhen(condition: () -> Boolean): NonBlockingReadAction<T> = apply { val before = expired; expired = { before() || condition() } }

  /** The stand-in platform commits documents at once, so there is nothing to wait for. */
  fun withDocumentsCommitted(@Suppress("UNUSED_PARAMETER") project: Project): NonBlockingReadAction<T> = this

  fun finishOnUiThread(@Suppress("UNUSED_PARAMETER") modality: ModalityState, consumer: (T) -> Unit): NonBlockingReadAction<T> = apply { onUiThread = consumer }

  /** Runs the task; the future is cancelled when the action expired before or after it. */
  fun submit(executor: Executor): CompletableFuture<T> {
    val result = CompletableFuture<T>()
    executor.execute {
      if (expired()) { result.cancel(false); return@execute }
      val value = try { task() } catch (t: Throwable) { result.completeExceptionally(t); return@execute }
      val finish = onUiThread ?: return@execute run { result.complete(value) }
      EventQueue.invokeLater {
        if (expired()) result.cancel(false) else { finish(value); result.complete(value) }
      }
    }
    return result
  }
}

object ReadAction {
  @JvmStatic fun <T> nonBlocking(task: Callable<T>): NonBlockingReadAction<T> = NonBlockingReadAction { task.call() }
  @JvmStatic fun nonBlocking(task: Runnable): NonBlockingReadAction<Unit> = NonBlockingReadAction { task.run() }
}
