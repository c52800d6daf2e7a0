// Stand-in for the rd platform's lifetime-bound coroutine launcher: on termination the lifetime first
// runs the soft-cancel action, then waits up to the timeout for the coroutine and cancels it.
package com.jetbrains.rd.platform.codeWithMe.util

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration

fun Lifetime.launchAndJoinOnTerminationWithSoftCancellation(
  name: String?,
  timeout: Duration,
  softCancel: (Job) -> Unit,
  context: CoroutineContext,
  block: suspend CoroutineScope.() -> Unit,
): Job {
  val job = CoroutineScope(SupervisorJob() + context).launch { block() }
  onTermination {
    softCancel(job)
    runBlocking { withTimeoutOrNull(timeout) { job.join() } }
    job.cancel()
  }
  return job
}
