// Stand-in for the host platform's message dialogs facade.
package com.intellij.openapi.ui

import com.intellij.openapi.ui.messages.MessagesService

object Messages {
  @JvmStatic fun showErrorDialog(message: String?, title: String?) {
    MessagesService.getInstance().showMessageDialog(message = message, title = title)
  }

  @JvmStatic fun showMessageDialog(project: com.intellij.openapi.project.Project?, message: String?, title: String?, icon: javax.swing.Icon?) {
    MessagesService.getInstance().showMessageDialog(project = project, message = message, title = title, icon = icon)
  }

  @JvmStatic fun getErrorIcon(): javax.swing.Icon? = null
}
