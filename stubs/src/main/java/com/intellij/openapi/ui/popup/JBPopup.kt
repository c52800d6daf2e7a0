// Stand-in for the host platform's popups.
package com.intellij.openapi.ui.popup

interface JBPopup {
  val isVisible: Boolean
  fun cancel()
}
