/*
 * Runs the handler's link connection loop's tracker routine in the caller-supplied coroutine
 * scope.
 */
package com.jetbrains.thinclient.gatewayLink

import com.jetbrains.thinclient.link.LinkConnectionLoop
import kotlinx.coroutines.CoroutineScope

internal class ConnectionTracker(private val handler: GatewayLinkHandler) {

    /**
     * Being an invoke operator, callers can write tracker(scope).
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val loop: LinkConnectionLoop = handler.linkConnectionLoop
            loop.runConnectionTrackerLoop(scope)
        } catch (e: IllegalStateException) {
            // The exception reaches the caller unchanged.
            throw e
        }
    }
}
