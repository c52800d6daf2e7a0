/*
 * Focus listener for a port cell editor: when the text field loses focus, the model checks the
 * typed text against the edited port, and a rejected value removes that port's row.
 */
package com.intellij.cwm.plugin.ports

import com.intellij.ui.components.fields.ExtendableTextField
import java.awt.event.FocusEvent
import java.awt.event.FocusListener

class CodeWithMePortsTableModelGetEditorClosure2x2(
  private val model: CodeWithMePortsTableModel,
  private val port: UiForwardedPort,
  private val cellEditor: ExtendableTextField
) : FocusListener {
  override fun focusGained(e: FocusEvent?) {}

  override fun focusLost(e: FocusEvent?) {
    // Matches by identity, so only this exact port object counts, not an equal copy.
    val itemWithGivenPort = model.items.firstOrNull { it === port }
    val isCorrect = model.checkPort(port, cellEditor.text, cellEditor) == null
    // An invalid value drops the edited row
    if (!isCorrect && itemWithGivenPort != null) {
      model.removeRow(model.indexOf(itemWithGivenPort))
    }
  }
}
