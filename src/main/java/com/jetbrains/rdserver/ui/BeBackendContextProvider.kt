package com.jetbrains.rdserver.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.ui.awt.RelativePoint
import com.jetbrains.rd.ide.model.BePopupContext
import com.jetbrains.rd.ide.model.BePopupPosition
import com.jetbrains.rd.ide.model.BePopupPositionLuxContext
import com.jetbrains.rdserver.lux.services.LuxHostService
import java.awt.Window
import javax.swing.SwingUtilities

/** Where on the client a host point is. */
object BeBackendContextProvider {
  /** The point in the host window that the client shows it in; null when the client shows no window holding it. */
  fun getPointContext(session: ClientAppSession, point: RelativePoint, position: BePopupPosition?): BePopupContext? {
    val component = point.component
    val window = component as? Window ?: SwingUtilities.getWindowAncestor(component) ?: return null
    val adapter = LuxHostService.getInstance().getAdapter(window)?.takeIf { it.session == session } ?: return null
    val inWindow = SwingUtilities.convertPoint(component, point.point, window)
    return BePopupPositionLuxContext(adapter.id, inWindow.x, inWindow.y, position)
  }
}
