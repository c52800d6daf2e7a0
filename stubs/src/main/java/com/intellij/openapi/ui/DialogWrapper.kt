// Stand-in for the host platform's dialogs: a headless host builds the dialog's content, records the
// dialog and closes it with the cancel code at once.
package com.intellij.openapi.ui

import com.intellij.openapi.project.Project
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JComponent

abstract class DialogWrapper(val project: Project?) {
  var title: String? = null
  var exitCode: Int = CANCEL_EXIT_CODE
    private set
  var content: JComponent? = null
    private set

  protected fun init() {}

  protected abstract fun createCenterPanel(): JComponent?

  fun show() {
    content = createCenterPanel()
    shown.add(this)
    exitCode = CANCEL_EXIT_CODE
  }

  fun showAndGet(): Boolean {
    show()
    return exitCode == OK_EXIT_CODE
  }

  fun close(code: Int) {
    exitCode = code
  }

  companion object {
    const val OK_EXIT_CODE = 0
    const val CANCEL_EXIT_CODE = 1
    @JvmField val shown: MutableList<DialogWrapper> = CopyOnWriteArrayList()
  }
}
