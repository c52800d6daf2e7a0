/*
 * Cell editor for a port value that ends editing only when the model's checkPort accepts the text
 * or the typed number equals the row's current port.
 */
package com.intellij.cwm.plugin.ports

import com.intellij.ui.components.fields.ExtendableTextField
import javax.swing.DefaultCellEditor

class CodeWithMePortsTableModelGetEditorClosure2x3(
  private val cellEditor: ExtendableTextField,
  private val model: CodeWithMePortsTableModel,
  private val port: UiForwardedPort
) : DefaultCellEditor(cellEditor) {
  override fun stopCellEditing(): Boolean {
    val portToCheck = cellEditor.text?.toIntOrNull()
    // Null if either text isn't a number; stored "8080" and typed "08080" both give 8080, so
    // editing ends without a check.
    val originalPort = portToCheck?.let { port.port.toIntOrNull() }
    // An unchanged port needs no validation
    return if (originalPort == null || originalPort != portToCheck) {
      if (model.checkPort(port, cellEditor.text, cellEditor) == null) {
        super.stopCellEditing()
      }
      else false
    }
    else {
      super.stopCellEditing()
    }
  }
}
