package com.jetbrains.thinclient.lux.service

import com.intellij.util.ui.UIUtil
import java.awt.Graphics2D
import javax.swing.JComponent

/** Debug overlay: paints over [root] the areas of backend controls and of Lux controls, each in its registry colour. */
fun paintControlAreas(root: JComponent, g: Graphics2D) {
  val painter = AreaPainter(root, g)
  for (component in UIUtil.uiTraverser(root).preOrderDfsTraversal()) {
    if (component is JComponent && component.isVisible) {
      painter.handleComponent(component, UIUtil.uiParents(component, false))
    }
  }
  painter.paint()
}
