/*
 * Suspends the caller until the current client session's backend request executor has handled the
 * last request the patch engine queued, as recorded in the coroutine context.
 */
package com.jetbrains.rdserver.requests

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsUtil
import com.jetbrains.rd.platform.codeWithMe.patchEngine.getPatchEngineSynchronizationData
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withTimeout

// Waits until the last request queued by the patch engine in this context has been handled.
public suspend fun awaitPatchEngine(timeout: Duration = 30.seconds) {
  // Returns at once when the coroutine context carries no synchronization data.
  val data = coroutineContext.getPatchEngineSynchronizationData() ?: return
  val application = ApplicationManager.getApplication()
  val session: ClientAppSession = ClientSessionsUtil.getCurrentSession(application)
  val requestExecutor = BackendAsyncRequestExecutor.getInstance(session)
  // Unless a caller passes a timeout, withTimeout throws a TimeoutCancellationException after 30
  // seconds.
  withTimeout(timeout) {
    requestExecutor.awaitRequest(data.lastQueuedRequest)
  }
}
