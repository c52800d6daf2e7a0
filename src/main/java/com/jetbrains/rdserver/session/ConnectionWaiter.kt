/*
 * Wraps a suspending request for client connection info in an invocable object that passes the
 * stored lifetime definition to the settings on every call.
 */
package com.jetbrains.rdserver.session

import com.intellij.platform.split.connection.G.G.K.ClientConnectionInfo
import com.intellij.platform.split.connection.G.G.K.P
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

internal class ConnectionWaiter constructor(private val settings: P, private val lifetimeDefinition: LifetimeDefinition) {
    /**
     * Each invocation goes back to the settings; this class keeps no result between calls.
     */
    suspend operator fun invoke(): ClientConnectionInfo = settings.K(lifetimeDefinition)
}
