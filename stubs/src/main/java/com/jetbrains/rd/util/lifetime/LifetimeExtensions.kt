// Stand-in for the rd protocol library's lifetime helpers: liveness checks, guarded termination actions,
// and a coroutine scope that is cancelled when the lifetime ends.
package com.jetbrains.rd.util.lifetime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

val Lifetime.isAlive: Boolean get() = this.isAlive

val Lifetime.isNotAlive: Boolean get() = !this.isAlive

val Lifetime.coroutineScope: CoroutineScope
  get() = CoroutineScope(SupervisorJob() + Dispatchers.Default).also { scope -> onTermination { scope.cancel() } }
