/*
 * Wraps a project-bound fingerprint request as a suspending function object that takes a coroutine
 * scope, so a caller gets FingerprintsData, or null when no answer arrives in time.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.FingerprintsData
import com.jetbrains.codeWithMe.model.codeWithMeDiagnosticsModel
import com.jetbrains.thinclient.session.ProjectSessions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds

// Requests the fingerprints from the diagnostics model, giving up after ten seconds.
internal class ThinClientLogProviderGetAdditionalLogFilesFingerprintsDataClosure1x1(private val project: Project) : suspend (CoroutineScope) -> FingerprintsData? {
  override suspend fun invoke(scope: CoroutineScope): FingerprintsData? {
    // A timeout yields null rather than an exception, and the protocol and model lookups run
    // inside the block, so they count against the same limit.
    return withTimeoutOrNull(10.seconds) {
      val studio = ProjectSessions.getProtocol(project)
      val frontend = studio.codeWithMeDiagnosticsModel
      // Sends Unit as the request and suspends until the call answers.
      frontend.getFingerprints.startSuspending(Unit)
    }
  }
}
