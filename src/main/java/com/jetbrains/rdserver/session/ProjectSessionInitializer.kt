/*
 * Holds a listener, a lifetime definition and a project session, and on run hands the latter two
 * to the listener's before-initialization callback.
 */
package com.jetbrains.rdserver.session

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl

internal class ProjectSessionInitializer(
    private val listener: RemoteClientSessionListener,
    private val lifetimeDefinition: LifetimeDefinition,
    private val projectSession: RemoteProjectSessionImpl,
) {
    suspend fun run() {
        // The same definition and session given at construction are passed each time, so calling
        // run twice notifies the listener twice.
        listener.beforeProjectSessionInitialized(
            lifetimeDefinition,
            projectSession,
        )
    }
}
