// Stand-in for the rd platform's future helpers.
package com.jetbrains.rd.platform.util

import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/** A future that completes after the given delay. */
fun delayFuture(delay: Duration): CompletableFuture<Unit> =
  CompletableFuture.supplyAsync({ }, CompletableFuture.delayedExecutor(delay.toMillis(), TimeUnit.MILLISECONDS))
