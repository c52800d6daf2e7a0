// Stand-in for the host platform's screen-reader announcer: none is available here.
package com.intellij.util.ui.accessibility

import java.awt.Component

object AccessibleAnnouncerUtil {
  @JvmStatic fun isAnnouncingAvailable(): Boolean = false
  @JvmStatic fun announce(component: Component?, message: String?, interruptCurrentOutput: Boolean) {}
}
