// Stand-in for the host platform's drag-and-drop manager: the sources and targets registered per component.
package com.intellij.ide.dnd

import java.awt.Point
import java.awt.dnd.DragSourceDropEvent
import java.util.concurrent.ConcurrentHashMap
import javax.swing.JComponent

/** What can be dragged from a component: the object attached to the drag. */
interface DnDSource {
  fun canStartDragging(dragOrigin: Point): Boolean
  fun startDragging(dragOrigin: Point): Any?
  fun dragDropEnd(event: DragSourceDropEvent) {}
}

/** A component that takes dropped objects. */
interface DnDTarget {
  fun update(attachedObject: Any?): Boolean
  fun drop(attachedObject: Any?)
}

class DnDManager {
  private val sources = ConcurrentHashMap<JComponent, DnDSource>()
  private val targets = ConcurrentHashMap<JComponent, DnDTarget>()

  fun registerSource(source: DnDSource, component: JComponent) { sources[component] = source }
  fun registerTarget(target: DnDTarget, component: JComponent) { targets[component] = target }

  companion object {
    private val instance = DnDManager()
    @JvmStatic fun getInstance(): DnDManager = instance
  }
}
