/*
 * Top-level helpers for setting up a project session, waiting for its solution to become ready,
 * and handing the session to the client listener.
 */
package com.jetbrains.rdserver.session

import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl

/**
 * The private constructor keeps Utils from being created; the functions below are top-level, not
 * its members.
 */
class Utils private constructor()

/**
 * Creates a fresh initializer for each call and suspends until its run finishes.
 */
internal suspend fun initializeProjectSession(listener: RemoteClientSessionListener, lifetime: LifetimeDefinition, projectSession: RemoteProjectSessionImpl) =
  ProjectSessionInitializer(listener, lifetime, projectSession).run()

/**
 * Builds a throwaway waiter and invokes it at once.
 */
internal suspend fun awaitSolutionReady(solution: Solution) = SolutionReadyWaiter(solution)()

/**
 * Passes the lifetime, session and solution to the listener unchanged; this call itself does not
 * suspend.
 */
internal fun deliverToClient(listener: RemoteClientSessionListener, lifetime: LifetimeDefinition, projectSession: RemoteProjectSessionImpl, solution: Solution) =
  listener.projectSessionDelivered(lifetime, projectSession, solution)
