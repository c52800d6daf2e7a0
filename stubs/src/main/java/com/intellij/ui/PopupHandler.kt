// Stand-in for the host platform's popup and double-click handlers and tree speed search.
package com.intellij.ui

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnActionEvent
import java.awt.Component
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JComponent
import javax.swing.JMenuItem
import javax.swing.JPopupMenu
import javax.swing.JTree

abstract class PopupHandler : MouseAdapter() {
  abstract fun invokePopup(comp: Component, x: Int, y: Int)

  override fun mousePressed(e: MouseEvent) { if (e.isPopupTrigger) invokePopup(e.component, e.x, e.y) }
  override fun mouseReleased(e: MouseEvent) { if (e.isPopupTrigger) invokePopup(e.component, e.x, e.y) }

  companion object {
    /** Shows the actions of the group registered under [groupId] as a popup menu over the component. */
    @JvmStatic fun installPopupMenu(component: JComponent, groupId: String?, place: String?): PopupHandler {
      val handler = object : PopupHandler() {
        override fun invokePopup(comp: Component, x: Int, y: Int) {
          val menu = JPopupMenu()
          val group = com.intellij.openapi.actionSystem.ActionManager.getInstance().getAction(groupId) as? ActionGroup
          group?.getChildren(null)?.forEach { action ->
            menu.add(JMenuItem(action.templatePresentation.text).apply { addActionListener { action.actionPerformed(AnActionEvent(place ?: "")) } })
          }
          menu.show(comp, x, y)
        }
      }
      component.addMouseListener(handler)
      return handler
    }
  }
}

abstract class DoubleClickListener {
  protected abstract fun onDoubleClick(event: MouseEvent): Boolean

  fun installOn(component: Component) {
    component.addMouseListener(object : MouseAdapter() {
      override fun mouseClicked(e: MouseEvent) {
        if (e.button == MouseEvent.BUTTON1 && e.clickCount == 2 && onDoubleClick(e)) e.consume()
      }
    })
  }
}

class TreeUIHelper {
  /** Marks the tree as searchable by typing; the stand-in's trees have no search popup. */
  fun installTreeSpeedSearch(tree: JTree) {
    tree.putClientProperty("SpeedSearch", true)
  }

  companion object {
    private val instance = TreeUIHelper()
    @JvmStatic fun getInstance(): TreeUIHelper = instance
  }
}
