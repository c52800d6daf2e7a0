// Stand-in for the host platform's application UI helpers.
package com.intellij.ui

import java.awt.EventQueue
import java.awt.RenderingHints

object AppUIUtil {
  /** The fractional-metrics hint of the UI. */
  @JvmStatic fun getAdjustedFractionalMetricsValue(): Any = RenderingHints.VALUE_FRACTIONALMETRICS_OFF

  @JvmStatic fun invokeOnEdt(runnable: () -> Unit) {
    if (EventQueue.isDispatchThread()) runnable() else EventQueue.invokeLater(runnable)
  }
}
