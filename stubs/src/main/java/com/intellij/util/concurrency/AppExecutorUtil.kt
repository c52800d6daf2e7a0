// Stand-in for the host platform's shared executors.
package com.intellij.util.concurrency

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object AppExecutorUtil {
  private val appExecutor: ExecutorService = Executors.newCachedThreadPool { Thread(it, "ApplicationImpl pooled thread").apply { isDaemon = true } }

  @JvmStatic fun getAppExecutorService(): ExecutorService = appExecutor
}
