// Stand-in for the host platform's coroutines bound to rd lifetimes.
package com.intellij.openapi.rd.util

import com.intellij.openapi.application.EDT
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** Runs the action on the event thread; it is cancelled when the lifetime ends. */
fun Lifetime.launchOnUi(action: suspend CoroutineScope.() -> Unit): Job {
  val scope = CoroutineScope(SupervisorJob() + Dispatchers.EDT)
  onTermination { scope.cancel() }
  return scope.launch(block = action)
}
