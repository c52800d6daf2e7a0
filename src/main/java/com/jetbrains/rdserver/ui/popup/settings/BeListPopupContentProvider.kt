package com.jetbrains.rdserver.ui.popup.settings

import com.intellij.util.Consumer
import com.intellij.util.Function
import java.awt.Font
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree

/** The items of a chooser popup (a list, a table's rows, a tree's rows) and what choosing them does. */
class BeListPopupContentProvider<T> private constructor(val component: JComponent) {
  constructor(table: JTable) : this(table as JComponent)
  constructor(list: JList<T>) : this(list as JComponent)
  constructor(tree: JTree) : this(tree as JComponent)

  private var itemChosenCallback: Consumer<in T>? = null
  private var itemsChosenCallback: Consumer<in MutableSet<out T>>? = null
  private var itemChosenRunnable: Runnable? = null
  private var itemSelectedCallback: Consumer<in T>? = null
  private var namer: Function<in T, String>? = null
  var filterAlwaysVisible = false; private set
  var autoSelectIfEmpty = true; private set
  var shouldScrollToPreselectedValue = true; private set
  var closeOnEnter = true; private set
  var autoselectOnMove = true; private set

  fun setItemChosenCallBack(callback: Consumer<in T>) { itemChosenCallback = callback }
  fun setItemsChosenCallBack(callback: Consumer<in MutableSet<out T>>) { itemsChosenCallback = callback }
  fun setItemChosenRunnable(runnable: Runnable) { itemChosenRunnable = runnable }
  fun setItemSelectedCallback(callback: Consumer<in T>?) { itemSelectedCallback = callback }
  fun setNamerForFiltering(namer: Function<in T, String>?) { this.namer = namer }
  fun setFilterAlwaysVisible(value: Boolean) { filterAlwaysVisible = value }
  fun setAutoSelectIfEmpty(value: Boolean) { autoSelectIfEmpty = value }
  fun setShouldScrollToPreselectedValue(value: Boolean) { shouldScrollToPreselectedValue = value }
  fun setFont(font: Font?) { component.font = font }
  fun setCloseOnEnter(value: Boolean) { closeOnEnter = value }
  fun setAutoselectOnMove(value: Boolean) { autoselectOnMove = value }

  /** The popup is at least as large as its content wants. */
  fun modifySettings(settings: BePopupSettings) {
    settings.setMinimumSize(component.preferredSize)
  }

  @Suppress("UNCHECKED_CAST")
  val items: List<T>
    get() = when (component) {
      is JList<*> -> (0 until component.model.size).map { component.model.getElementAt(it) as T }
      is JTable -> (0 until component.rowCount).map { component.getValueAt(it, 0) as T }
      is JTree -> (0 until component.rowCount).map { component.getPathForRow(it).lastPathComponent as T }
      else -> emptyList()
    }

  /** The items as the client shows them: by the filtering namer when there is one. */
  val itemTexts: List<String> get() = items.map { namer?.`fun`(it) ?: it.toString() }

  fun select(index: Int) {
    setSelection(listOf(index))
    items.getOrNull(index)?.let { itemSelectedCallback?.consume(it) }
  }

  /** Selects the chosen items in the component, then tells the callbacks. */
  fun choose(indices: List<Int>) {
    val all = items
    val chosen = indices.mapNotNull { all.getOrNull(it) }
    setSelection(indices)
    itemChosenRunnable?.run()
    chosen.firstOrNull()?.let { itemChosenCallback?.consume(it) }
    if (chosen.isNotEmpty()) itemsChosenCallback?.consume(chosen.toMutableSet())
  }

  private fun setSelection(indices: List<Int>) {
    when (component) {
      is JList<*> -> component.selectedIndices = indices.toIntArray()
      is JTable -> { component.clearSelection(); indices.forEach { component.addRowSelectionInterval(it, it) } }
      is JTree -> component.selectionRows = indices.toIntArray()
    }
  }
}
