// Stand-in for the host platform's popups: a component shown over others until it is closed.
package com.intellij.openapi.ui.popup

import com.intellij.openapi.util.Disposable
import com.intellij.ui.awt.RelativePoint
import java.awt.Component
import javax.swing.JComponent

interface JBPopup : Disposable {
  val content: JComponent
  val isVisible: Boolean
  val isDisposed: Boolean
  fun show(point: RelativePoint)
  fun showInCenterOf(component: Component)
  fun showUnderneathOf(component: Component)
  fun addListener(listener: JBPopupListener)
  fun closeOk(ok: Boolean)
  fun cancel()
}

/** A popup of one component, shown on the host. */
open class ComponentPopup(override val content: JComponent, val title: String?) : JBPopup {
  private val listeners = ArrayList<JBPopupListener>()
  override var isVisible = false
  override var isDisposed = false

  override fun show(point: RelativePoint) {
    listeners.forEach { it.beforeShown(LightweightWindowEvent(this)) }
    isVisible = true
  }

  override fun showInCenterOf(component: Component) = show(RelativePoint(component, java.awt.Point(component.width / 2, component.height / 2)))
  override fun showUnderneathOf(component: Component) = show(RelativePoint(component, java.awt.Point(0, component.height)))
  override fun addListener(listener: JBPopupListener) { listeners.add(listener) }

  override fun closeOk(ok: Boolean) {
    if (isDisposed) return
    isVisible = false
    isDisposed = true
    listeners.forEach { it.onClosed(LightweightWindowEvent(this, ok)) }
  }

  override fun cancel() = closeOk(false)
  override fun dispose() = cancel()
}
