package ui.widgets

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.awt.event.ActionEvent

class EditorActionsTest {
  private val item = BooleanItem("flag", false)
  private val editor = Editor()
  private val dialog = EditorDialog(editor, null)
  private val actions = dialog.createActionListener()

  private fun press(command: String) = actions.actionPerformed(ActionEvent(this, 0, command))

  @Test
  fun `apply and OK commit valid input, OK closes, invalid OK keeps the dialog open`() {
    editor.set(item, true)
    press("APPLY_ACTION")
    assertEquals(true, item.value)
    assertFalse(dialog.isClosed)
    editor.set(item, "no boolean")
    press("OK_ACTION")
    assertFalse(dialog.accepted || dialog.isClosed)
    press("RESET_ACTION")
    press("OK_ACTION")
    assertTrue(dialog.accepted && dialog.isClosed)
  }

  @Test
  fun `cancel closes without committing and row actions walk the table with wrap-around`() {
    editor.set(item, true)
    press("CANCEL_ACTION")
    assertTrue(dialog.isClosed)
    assertEquals(false, item.value)
    val descriptor = { name: String -> OptionWrapper(OptionDescriptor(name)) }
    val table = ValueTable(ValueTableModel(listOf(descriptor("a"), descriptor("b"))))
    val next = RowSelectAction(false, true)
    fun fire(action: RowSelectAction) = action.actionPerformed(ActionEvent(table, 0, null))
    fire(next)
    assertEquals(0, table.selectedRow)
    fire(next)
    fire(next)
    assertEquals(0, table.selectedRow)
    fire(RowSelectAction(true))
    assertEquals(0, table.selectedRow)
    fire(RowSelectAction(true, true))
    assertEquals(1, table.selectedRow)
  }
}
