/*
 * Turns a connection progress dialog into a ProgressListener by wrapping it in
 * ProgressListenerImpl. The static createListener delegates to the private buildListener, so each
 * call returns a new listener for the given dialog.
 */
package com.intellij.cwm.connection.dialog

import com.intellij.cwm.connection.ProgressListener
import com.intellij.cwm.frontend.ui.CWMConnectionProgressDialog
import com.intellij.openapi.diagnostic.Logger

class ListenerFactory {
  companion object {
    private fun buildListener(connectionDialog: CWMConnectionProgressDialog): ProgressListener {
      return ProgressListenerImpl(connectionDialog)
    }

    @JvmStatic
    fun createListener(dialog: CWMConnectionProgressDialog): ProgressListener {
      return buildListener(dialog)
    }
    @JvmStatic
    val LOG = Logger.getInstance(ConnectionService::class.java)
  }
}
