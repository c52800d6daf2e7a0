/*
 * Cancels the popup whenever the watched component is resized or moved, unless isDetached()
 * returns true, so an attached popup never lingers at stale bounds.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter

import com.intellij.openapi.ui.popup.JBPopup
import com.jetbrains.thinclient.unattendedHost.controlCenter.parts.isDetached
import java.awt.event.ComponentAdapter
import java.awt.event.ComponentEvent

private class PopupBoundsListener(private val popup : JBPopup) : ComponentAdapter() {
  override fun componentResized(event: ComponentEvent) =
    if (! isDetached()) popup.cancel()
    else Unit

  /**
   * The else branch yields Unit so both branches match the override's Unit result.
   */
  override fun componentMoved(event: ComponentEvent) =
    if (! isDetached()) popup.cancel()
    else Unit

}
