/*
 * Shows a remote-dev error dialog built from the stored error's message, passing a lambda that
 * terminates the loop; the scope goes unused.
 */
package com.jetbrains.thinclient.link

import com.jetbrains.thinclient.session.exceptions.RemoteDevError
import com.jetbrains.thinclient.ui.ControllerConnectionNotifications
import kotlinx.coroutines.CoroutineScope

internal class LinkConnectionLoopHandleConnectionFailureClosure3(
  private val error: Throwable,
  private val loop: LinkConnectionLoop,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope): Unit {
    // The first parameter of the dialog keeps its default value
    ControllerConnectionNotifications.showRemoteDevErrorDialog(message = (error as RemoteDevError).errorMessage()) {
      loop.terminate()
    }
  }
}
