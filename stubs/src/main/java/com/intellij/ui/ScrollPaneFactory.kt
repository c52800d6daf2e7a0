// Stand-in for the host platform's scroll panes and component lookups.
package com.intellij.ui

import java.awt.Component
import javax.swing.BorderFactory
import javax.swing.JScrollPane

object ScrollPaneFactory {
  @JvmStatic fun createScrollPane(view: Component?): JScrollPane = createScrollPane(view, false)

  @JvmStatic fun createScrollPane(view: Component?, withoutBorder: Boolean): JScrollPane =
    JScrollPane(view).apply { if (withoutBorder) border = BorderFactory.createEmptyBorder() }
}

object ComponentUtil {
  /** The nearest of [component] and its parents that is a [type]. */
  @JvmStatic fun <T> getParentOfType(type: Class<out T>, component: Component?): T? =
    generateSequence(component) { it.parent }.firstOrNull { type.isInstance(it) }?.let { type.cast(it) }
}
