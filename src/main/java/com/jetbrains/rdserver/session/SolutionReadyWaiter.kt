/*
 * Offers a callable that suspends until the solution's lifecycle reports readiness for extension
 * registration.
 */
package com.jetbrains.rdserver.session

import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.threading.coroutines.nextTrueValue

/**
 * SolutionLifecycle.readyForExtsRegistration.nextTrueValue
 */
internal class SolutionReadyWaiter(private val solution: Solution) {
    /**
     * Resumes once the readyForExtsRegistration property yields true.
     */
    suspend operator fun invoke() = solution.solutionLifecycle.readyForExtsRegistration.nextTrueValue()
}
