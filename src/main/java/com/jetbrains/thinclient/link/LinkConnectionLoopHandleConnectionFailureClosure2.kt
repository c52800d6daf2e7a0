/*
 * A suspending function object that shows the other-controller-connected dialog; the scope
 * argument goes unused.
 */
package com.jetbrains.thinclient.link

import com.jetbrains.thinclient.ui.ControllerConnectionNotifications
import kotlinx.coroutines.CoroutineScope

internal class LinkConnectionLoopHandleConnectionFailureClosure2(
  private val loop: LinkConnectionLoop,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope): Unit {
    ControllerConnectionNotifications.showOtherControllerConnectedDialog {
      // Termination happens only if the dialog calls this lambda.
      loop.terminate()
    }
  }
}
