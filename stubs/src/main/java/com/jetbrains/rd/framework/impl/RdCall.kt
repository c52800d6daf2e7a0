// Stand-in for the rd protocol library's calls: the other side sets a handler that answers each
// request with a task; the caller suspends until the task has its result.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.future.await
import java.util.concurrent.CompletableFuture

class RdTask<T> {
  val result: CompletableFuture<T> = CompletableFuture()

  fun set(value: T) {
    result.complete(value)
  }
}

class RdCall<TReq, TRes> {
  @Volatile
  private var handler: ((Lifetime, TReq) -> RdTask<TRes>)? = null

  fun set(handler: (Lifetime, TReq) -> RdTask<TRes>) {
    this.handler = handler
  }

  suspend fun startSuspending(request: TReq): TRes =
    (handler ?: error("No handler is bound to this call")).invoke(Lifetime.Eternal, request).result.await()
}
