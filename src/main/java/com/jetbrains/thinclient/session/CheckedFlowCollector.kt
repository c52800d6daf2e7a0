/*
 * Filters a flow at the collector end: each emit either ends silently for the NOT_TERMINATED
 * marker or suspends until the wrapped collector has taken the value.
 */
package com.jetbrains.thinclient.session

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes every value except [TerminationState.NOT_TERMINATED] on to [delegate].
 */
class CheckedFlowCollector<T : Any>(
    private val delegate: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        when (value) {
            // Matched by equality, so values of any other type fall through to the delegate, and
            // the marker returns at once without reaching it.
            TerminationState.NOT_TERMINATED -> {
                //no-op
            }

            else -> {
                delegate.emit(value)
            }
        }
    }
}
