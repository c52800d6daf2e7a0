// Stand-in for the host platform's message dialogs facade.
package com.intellij.openapi.ui

import com.intellij.openapi.ui.messages.MessagesService

object Messages {
  @JvmStatic fun showErrorDialog(message: String?, title: String?) {
    MessagesService.getInstance().showMessageDialog(message = message, title = title)
  }
}
