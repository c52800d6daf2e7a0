/*
 * Resumes a suspended session run by calling runSession on the SessionRunner again, with null
 * arguments and itself as continuation.
 */
package com.jetbrains.thinclient.session

import kotlin.coroutines.Continuation

internal class HandshakeContinuation(private val runner: SessionRunner, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return this.runner.runSession(null, null,null,  this)
    }
}
