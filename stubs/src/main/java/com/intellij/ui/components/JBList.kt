// Stand-in for the host platform's JBList: a Swing list that may show items wider than itself.
package com.intellij.ui.components

import javax.swing.JList
import javax.swing.ListModel

open class JBList<E>(model: ListModel<E>) : JList<E>(model) {
  private var expandableItems = false

  fun setExpandableItemsEnabled(enabled: Boolean) { expandableItems = enabled }
  fun isExpandableItemsEnabled(): Boolean = expandableItems
}
