// Stand-in for the rd protocol library's calls and tasks: a call whose handler answers each request
// in process, and tasks that complete once and notify their subscribers.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.framework.IRdTask
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.framework.await
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.reactive.Property
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

open class RdTask<T> : IRdTask<T> {
  override val result = Property<RdTaskResult<T>?>(null)

  fun set(value: T) { result.value = RdTaskResult.Success(value) }

  fun setFault(error: Throwable) { result.value = RdTaskResult.Fault(error) }

  companion object {
    @JvmStatic fun <T> fromResult(value: T): RdTask<T> = RdTask<T>().apply { set(value) }
  }
}

/** A call: the side that holds the handler answers what the other side starts. */
class RdCall<TReq, TRes> {
  private var handler: (suspend (Lifetime, TReq) -> TRes)? = null

  /** The handler runs on [handlerScheduler] when one is given. */
  fun set(cancellationScheduler: IScheduler?, handlerScheduler: IScheduler?, handler: (Lifetime, TReq) -> RdTask<TRes>) {
    this.handler = { lifetime, req ->
      if (handlerScheduler == null) handler(lifetime, req).await()
      else CompletableDeferred<IRdTask<TRes>>().also { d -> handlerScheduler.queue { d.complete(handler(lifetime, req)) } }.await().await()
    }
  }

  fun set(handler: (Lifetime, TReq) -> RdTask<TRes>) = set(null, null, handler)

  fun setSuspend(handler: suspend (Lifetime, TReq) -> TRes) {
    this.handler = handler
  }

  suspend fun startSuspending(request: TReq): TRes = startSuspending(Lifetime.Eternal, request)

  suspend fun startSuspending(lifetime: Lifetime, request: TReq): TRes = (handler ?: error("No handler for the call"))(lifetime, request)

  /** Starts the call; [handler] gets the result on [scheduler] unless the lifetime ended first. */
  fun startAndAdviseOn(lifetime: Lifetime, scheduler: IScheduler, request: TReq, handler: (RdTaskResult<TRes>) -> Unit) {
    start(lifetime, request).result.advise(lifetime) { result -> result?.let { scheduler.queue { if (lifetime.isAlive) handler(it) } } }
  }

  /** Starts the call without waiting: the task completes when the handler answers. */
  fun start(lifetime: Lifetime, request: TReq): IRdTask<TRes> = RdTask<TRes>().also { task ->
    kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Default).launch {
      runCatching { startSuspending(lifetime, request) }.fold(task::set, task::setFault)
    }
  }
}
