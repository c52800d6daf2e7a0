// Stand-in for the host platform's UI utilities.
package com.intellij.util.ui

import java.awt.EventQueue
import java.awt.Font

object UIUtil {
  /** The font itself: the stand-in has no fallback fonts of its own. */
  @JvmStatic fun getFontWithFallback(font: Font): Font = font

  @JvmStatic fun invokeLaterIfNeeded(runnable: () -> Unit) {
    if (EventQueue.isDispatchThread()) runnable() else EventQueue.invokeLater(runnable)
  }
}
