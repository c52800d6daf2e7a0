package com.jetbrains.thinclient.ui

import com.intellij.openapi.ui.Messages
import com.jetbrains.thinclient.PlatformFrontendSplitBundle

/** The dialogs that tell the controlling client why its connection ended; [onClose] runs once the dialog is closed. */
object ControllerConnectionNotifications {
  fun showOtherControllerConnectedDialog(onClose: () -> Unit) {
    Messages.showErrorDialog(PlatformFrontendSplitBundle.message("other.controller.connected.message"),
                             PlatformFrontendSplitBundle.message("other.controller.connected.title"))
    onClose()
  }

  fun showRemoteDevErrorDialog(title: String = PlatformFrontendSplitBundle.message("remote.dev.error.title"), message: String, onClose: () -> Unit) {
    Messages.showErrorDialog(message, title)
    onClose()
  }
}
