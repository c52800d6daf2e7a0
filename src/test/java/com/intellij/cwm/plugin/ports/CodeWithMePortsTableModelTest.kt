package com.intellij.cwm.plugin.ports

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.awt.event.FocusEvent
import java.awt.event.FocusListener
import javax.swing.DefaultCellEditor
import javax.swing.JTextField

class CodeWithMePortsTableModelTest {
  private val web = UiForwardedPort("8080", UiForwardedPort.Type.TCP)
  private val blank1 = UiForwardedPort("", UiForwardedPort.Type.TCP)
  private val blank2 = UiForwardedPort("", UiForwardedPort.Type.URL)
  private val model = CodeWithMePortsTableModel(listOf(web, blank1, blank2))

  private fun editor(port: UiForwardedPort) = model.columnInfos[0].getEditor(port) as DefaultCellEditor
  private val DefaultCellEditor.field get() = component as JTextField

  @Test
  fun `the table shows port and type, and its editor accepts only a free port number`() {
    assertEquals(listOf("8080", "TCP"), (0..1).map { model.getValueAt(0, it) })
    val editor = editor(blank1)
    for (text in listOf("x", "0", "65536", "8080")) {
      editor.field.text = text
      assertFalse(editor.stopCellEditing(), text)
    }
    editor.field.text = "9090"
    assertTrue(editor.stopCellEditing())
    val unchanged = editor(web).apply { field.text = "8080" }
    assertTrue(unchanged.stopCellEditing())
  }

  @Test
  fun `an invalid value left by focus drops the edited row and no other`() {
    val editor = editor(blank2)
    editor.field.text = "not a port"
    editor.field.focusListeners.filterIsInstance<CodeWithMePortsTableModelGetEditorClosure2x2>().single()
      .focusLost(FocusEvent(editor.field, FocusEvent.FOCUS_LOST))
    assertEquals(listOf(web, blank1), model.items)
    val valid = editor(web).apply { field.text = "8081" }
    (valid.field.focusListeners.last() as FocusListener).focusLost(null)
    assertEquals(listOf(web, blank1), model.items)
  }
}
