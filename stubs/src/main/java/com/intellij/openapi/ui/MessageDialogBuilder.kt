// Stand-in for the host platform's MessageDialogBuilder: a yes/no question shown through MessagesService.
package com.intellij.openapi.ui

import com.intellij.openapi.ui.messages.MessagesService

abstract class MessageDialogBuilder(protected val title: String?, protected val message: String?) {
  class YesNo internal constructor(title: String?, message: String?) : MessageDialogBuilder(title, message) {
    private var yes: String? = "Yes"
    private var no: String? = "No"

    fun yesText(text: String?): YesNo = apply { yes = text }
    fun noText(text: String?): YesNo = apply { no = text }

    /** True when the first option, yes, is chosen. */
    fun ask(parent: Any?): Boolean =
      MessagesService.getInstance().showMessageDialog(message = message, title = title, options = arrayOf(yes, no)) == 0
  }

  companion object {
    @JvmStatic fun yesNo(title: String?, message: String?): YesNo = YesNo(title, message)
  }
}
