// Stand-in for the host platform's screen-reader support switch.
package com.intellij.util.ui.accessibility

object ScreenReader {
  @JvmStatic fun isActive(): Boolean = System.getProperty("ide.support.screenreader").toBoolean()
}
