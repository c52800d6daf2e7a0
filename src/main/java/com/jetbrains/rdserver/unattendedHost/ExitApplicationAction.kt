/*
 * Asks the running IDE application, obtained through ApplicationManager, to exit when invoked.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.ApplicationManager

internal class ExitApplicationAction {
  operator fun invoke() {
    ApplicationManager.getApplication().exit(false, true, false)
  }
}
