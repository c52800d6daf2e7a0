package com.intellij.cwm.plugin.ports

import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.components.fields.ExtendableTextField
import com.intellij.util.ui.ColumnInfo
import com.intellij.util.ui.ListTableModel
import javax.swing.JComponent
import javax.swing.table.TableCellEditor

/** The forwarded ports: an editable, validated port column and the forwarding type. */
class CodeWithMePortsTableModel private constructor(portColumn: PortColumn, ports: List<UiForwardedPort>) :
  ListTableModel<UiForwardedPort>(portColumn, CodeWithMePortsTableModelClosure3("Type"), items = ports) {

  constructor(ports: List<UiForwardedPort>) : this(PortColumn(), ports)

  private class PortColumn : ColumnInfo<UiForwardedPort, String>("Port") {
    lateinit var model: CodeWithMePortsTableModel

    override fun valueOf(item: UiForwardedPort): String = item.port
    override fun isCellEditable(item: UiForwardedPort) = true
    override fun setValue(item: UiForwardedPort, value: String) {
      item.port = value
    }

    override fun getEditor(item: UiForwardedPort): TableCellEditor {
      val cellEditor = ExtendableTextField()
      cellEditor.addFocusListener(CodeWithMePortsTableModelGetEditorClosure2x2(model, item, cellEditor))
      return CodeWithMePortsTableModelGetEditorClosure2x3(cellEditor, model, item)
    }
  }

  init {
    portColumn.model = this
  }

  /** Why [text] cannot be the port of [port]'s row, or null when it can. */
  fun checkPort(port: UiForwardedPort, text: String?, component: JComponent?): ValidationInfo? {
    val number = text?.trim()?.toIntOrNull()
    if (number == null || number !in 1..65535) return ValidationInfo("Port must be a number from 1 to 65535", component)
    if (items.any { it !== port && it.port.trim().toIntOrNull() == number }) return ValidationInfo("Port $number is already forwarded", component)
    return null
  }
}
