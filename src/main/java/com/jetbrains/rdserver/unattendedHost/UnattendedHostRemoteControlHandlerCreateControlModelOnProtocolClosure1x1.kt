/*
 * Implements the suspend (CoroutineScope) -> Unit function type as a class, so an instance can run
 * as a coroutine body that keeps delayMillis.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.ApplicationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

/** Waits the given number of milliseconds, then exits the application. */
internal class UnattendedHostRemoteControlHandlerCreateControlModelOnProtocolClosure1x1(private val delayMillis: Int) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // A zero or negative delay returns at once.
    delay(delayMillis.milliseconds)
    ApplicationManager.getApplication().exit()
  }
}
