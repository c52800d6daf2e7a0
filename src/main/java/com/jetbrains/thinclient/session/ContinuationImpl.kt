package com.jetbrains.thinclient.session

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * The continuation of a suspend function written in continuation-passing form: a resume keeps its [result] and calls
 * [invokeSuspend], which re-enters the function; unless that suspends again, what it returns or throws completes [completion].
 */
internal abstract class ContinuationImpl(private val completion: Continuation<Any?>?) : Continuation<Any?> {
  var result: Result<Any?> = Result.success(null)
    private set

  override val context: CoroutineContext get() = completion?.context ?: EmptyCoroutineContext

  abstract fun invokeSuspend(result: Result<Any?>): Any?

  override fun resumeWith(result: Result<Any?>) {
    this.result = result
    val outcome = runCatching { invokeSuspend(result) }
    if (outcome.getOrNull() !== COROUTINE_SUSPENDED) completion?.resumeWith(outcome)
  }
}
