package com.jetbrains.thinclient.session

import com.intellij.openapi.diagnostic.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeSource

/** Stands for a reconnect in progress: runs beside the reconnect loop of [scope] until it is cancelled, logging how long it has waited. */
internal class ConnectionTask(private val connectionInfo: ConnectionInfo, val scope: CoroutineScope) {
  suspend fun run() {
    val started = TimeSource.Monotonic.markNow()
    while (true) {
      delay(10.seconds)
      logger.info("reconnecting to ${connectionInfo.uri} for ${started.elapsedNow().inWholeSeconds} s")
    }
  }

  private companion object {
    private val logger = Logger.getInstance(ConnectionTask::class.java)
  }
}
