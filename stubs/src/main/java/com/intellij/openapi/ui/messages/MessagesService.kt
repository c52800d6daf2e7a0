// Stand-in for the host platform's message dialogs: it writes each dialog to standard output and
// answers with the first option, as a headless host does.
package com.intellij.openapi.ui.messages

import com.intellij.openapi.project.Project
import javax.swing.Icon

open class MessagesService {
  val shown = ArrayList<String?>()

  open fun showMessageDialog(
    project: Project? = null,
    message: String?,
    title: String? = null,
    options: Array<String?> = emptyArray(),
    defaultOptionIndex: Int = 0,
    focusedOptionIndex: Int = -1,
    icon: Icon? = null,
    doNotAskOption: Any? = null,
  ): Int {
    shown.add(message)
    println("[$title] $message")
    return defaultOptionIndex
  }

  companion object {
    @JvmStatic fun getInstance(): MessagesService =
      com.intellij.openapi.application.ApplicationManager.getApplication().getService(MessagesService::class.java)
  }
}
