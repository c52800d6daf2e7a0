/*
 * Resumes a suspended session start by calling startSession on the SessionProtocol again, passing
 * itself as that call's continuation.
 */
package com.jetbrains.thinclient.session

import kotlin.coroutines.Continuation

internal class ConnectionContinuation(private val protocol: SessionProtocol, completion: Continuation<Any?>?) :
    ContinuationImpl(
        completion
    ) {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return protocol.startSession(null, this)
    }
}
