/*
 * Serves as a suspend callback that takes a lifetime and Unit but ignores both; each call replaces
 * the executor's shared retry timestamp.
 */
package com.jetbrains.rdserver.requests

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.sync.withLock

internal class BackendAsyncRequestExecutorBindWithModelClosure2(
    private val executor: BackendAsyncRequestExecutor
) :
    suspend (Lifetime, Unit) -> Unit {
    // Advances the retry timestamp generation while holding the executor's retry mutex
    override suspend operator fun invoke(lifetime: Lifetime, unit: Unit) {
        // Holding the lock across both the read and the write-back keeps concurrent calls from
        // losing each other's update.
        executor.retryTimestampMutex.withLock {
            executor.globalRetryTimestamp = executor.globalRetryTimestamp.incrementGeneration()
        }
    }
}
