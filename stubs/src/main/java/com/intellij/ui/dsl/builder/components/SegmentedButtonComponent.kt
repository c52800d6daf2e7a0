// Stand-in for the host platform's segmented button: a row of items, one selected, telling its listeners.
package com.intellij.ui.dsl.builder.components

import javax.swing.JPanel

open class SegmentedButtonComponent<T>(items: Collection<T>) : JPanel() {
  private val listeners = mutableListOf<ModelListener>()
  var items: List<T> = items.toList()
  var selectedItem: T? = null
    set(value) {
      field = value
      listeners.forEach { it.onItemSelected() }
    }

  fun addModelListener(listener: ModelListener) { listeners += listener }

  interface ModelListener {
    fun onItemSelected()
  }
}
