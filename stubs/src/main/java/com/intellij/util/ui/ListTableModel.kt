// Stand-in for the host platform's list-backed table model and its column descriptions.
package com.intellij.util.ui

import javax.swing.table.AbstractTableModel
import javax.swing.table.TableCellEditor

abstract class ColumnInfo<Item, Aspect>(val name: String) {
  abstract fun valueOf(item: Item): Aspect?
  open fun isCellEditable(item: Item): Boolean = false
  open fun getEditor(item: Item): TableCellEditor? = null
  open fun setValue(item: Item, value: Aspect) {}
}

open class ListTableModel<Item>(private vararg val columns: ColumnInfo<Item, *>, items: List<Item> = emptyList()) : AbstractTableModel() {
  private val rows = items.toMutableList()

  val items: List<Item> get() = rows

  val columnInfos: Array<out ColumnInfo<Item, *>> get() = columns

  fun indexOf(item: Item): Int = rows.indexOf(item)

  fun addRow(item: Item) {
    rows.add(item)
    fireTableRowsInserted(rows.size - 1, rows.size - 1)
  }

  fun removeRow(index: Int) {
    rows.removeAt(index)
    fireTableRowsDeleted(index, index)
  }

  override fun getRowCount() = rows.size
  override fun getColumnCount() = columns.size
  override fun getColumnName(column: Int) = columns[column].name
  override fun getValueAt(row: Int, column: Int): Any? = columns[column].valueOf(rows[row])
  override fun isCellEditable(row: Int, column: Int) = columns[column].isCellEditable(rows[row])

  @Suppress("UNCHECKED_CAST")
  override fun setValueAt(value: Any?, row: Int, column: Int) {
    (columns[column] as ColumnInfo<Item, Any?>).setValue(rows[row], value)
    fireTableCellUpdated(row, column)
  }
}
