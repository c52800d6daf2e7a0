package ui.widgets

import app.layout.Placement
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.awt.Color
import java.awt.Component
import java.awt.event.ActionEvent
import java.awt.event.MouseEvent
import java.io.File
import java.net.URI
import java.nio.file.Files
import java.util.Locale
import javax.swing.JFileChooser
import javax.swing.JLabel
import javax.swing.JList
import javax.swing.JTable
import javax.swing.event.CellEditorListener
import javax.swing.event.ChangeEvent

class CellEditorsTest {
  init {
    System.setProperty("java.awt.headless", "true")
  }

  private val table = JTable(1, 3)

  @Test
  fun `the file editor adds and strips the file prefix when asked and commits a browsed file`() {
    val old = Files.createTempDirectory("old").toFile()
    val chosen = File(old, "chosen.txt")
    val chooser = object : JFileChooser() {
      override fun showOpenDialog(parent: Component?) = APPROVE_OPTION.also { selectedFile = chosen }
    }
    val settings = ItemSettings().apply { put("FileOptionItem.prefixFileProtocol", true); put("FileOptionItem.fileChoose", chooser) }
    val editor = FileCellEditor().apply { item = EditorItem(PropertyItem(), settings) }
    assertEquals("file:///tmp/a", editor.addFilePrefix("/tmp/a"))
    assertEquals("file:///tmp/a", editor.addFilePrefix("file:///tmp/a"))
    assertEquals("/tmp/a", editor.stripFilePrefix("file:///tmp/a"))
    val stopped = mutableListOf<Any?>()
    editor.addCellEditorListener(object : CellEditorListener {
      override fun editingStopped(e: ChangeEvent) { stopped.add(editor.cellEditorValue) }
      override fun editingCanceled(e: ChangeEvent) {}
    })
    val panel = editor.getTableCellEditorComponent(table, "file://$old/b.txt", true, 0, 0) as FileEditorPanel
    panel.browseButton.actionListeners.forEach { it.actionPerformed(ActionEvent(panel.browseButton, 0, null)) }
    assertEquals(old.canonicalFile, chooser.currentDirectory.canonicalFile)
    assertEquals(listOf<Any?>("file://$chosen"), stopped)
    settings.put("FileOptionItem.prefixFileProtocol", false)
    assertEquals("/tmp/a", editor.addFilePrefix("/tmp/a"))
  }

  @Test
  fun `the number editor shows the locale decimal point and clamps to its bounds`() {
    val editor = NumberCellEditor(NumberDocument())
    editor.item = EditorItem(PropertyItem(), ItemSettings().apply { put(Keys.MIN_VALUE, 0.5); put(Keys.MAX_VALUE, 10.0); put(Keys.LOCALE, Locale.GERMANY) })
    val field = editor.getTableCellEditorComponent(table, 2.5, true, 0, 1) as javax.swing.JTextField
    assertEquals("2,5", field.text)
    field.text = "12,5"
    editor.stopCellEditing()
    assertEquals(10.0, editor.cellEditorValue)
    field.text = "-3"
    editor.stopCellEditing()
    assertEquals(0.5, editor.cellEditorValue)
    field.text = "x"
    assertEquals("", field.text)
    val renderer = RangeDoubleRenderer(null)
    renderer.configure(EditorItem(PropertyItem().apply { setProperty(PropertyKeys.LOCALE, Locale.GERMANY) }, ItemSettings()))
    assertEquals("3,25", (renderer.getTableCellRendererComponent(table, 3.25, false, false, 0, 1) as JLabel).text)
  }

  @Test
  fun `url and boolean items check and normalise their values`() {
    val url = URI.create("https://example.org/").toURL()
    val item = UrlItem("home", url)
    assertEquals(java.net.URL::class.java, item.valueClass)
    assertThrows<IllegalArgumentException> { item.setValue("https://example.org/") }
    val urlEditor = item.getProperty(ClassCache.CELL_EDITOR) as UrlCellEditor
    (urlEditor.getTableCellEditorComponent(table, url, true, 0, 2) as javax.swing.JTextField).text = "not a url"
    assertEquals(null, urlEditor.cellEditorValue)
    val flag = BooleanItem("flag", true)
    assertEquals(Boolean::class.javaPrimitiveType, flag.valueClass)
    flag.stringValue = "false"
    assertSame(java.lang.Boolean.FALSE, flag.value)
    flag.setValue("true")
    assertEquals("true", flag.stringValue)
  }

  @Test
  fun `the check column shows and toggles a wrapped option`() {
    var selected = false
    val descriptor = OptionDescriptor("grid").apply {
      setAttribute(OptionDescriptor.SELECTION, object : Selectable {
        override fun isSelected() = selected
        override fun setSelected(value: Boolean) { selected = value }
      })
    }
    val valueTable = ValueTable(ValueTableModel(listOf(OptionWrapper(descriptor))))
    valueTable.setSize(300, 100)
    val renderer = ColorCellRenderer(Color.GRAY)
    fun icon() = (renderer.getTableCellRendererComponent(valueTable, valueTable.getValueAt(0, 0), false, false, 0, 0) as JLabel).icon
    assertSame(Icons.unselectedIcon(), icon())
    CheckColumnMouseAdapter(valueTable).mousePressed(MouseEvent(valueTable, MouseEvent.MOUSE_PRESSED, 0L, 0, 5, 5, 1, false))
    assertTrue(selected)
    assertSame(Icons.selectedIcon(), icon())
    assertEquals(0, valueTable.selectedRow)
  }

  @Test
  fun `realizers render as icons, colours as swatches, and null is refused`() {
    val list = JList<Any>()
    val renderer = RealizerCellRenderer(40, 30)
    val label = renderer.getListCellRendererComponent(list, Placement().apply { setFrame(0.0, 0.0, 80.0, 60.0) }, 0, false, false) as JLabel
    assertEquals(listOf(40, 30), listOf(label.icon.iconWidth, label.icon.iconHeight))
    assertThrows<IllegalArgumentException> { renderer.getTableCellRendererComponent(table, null, false, false, 0, 0) }
    val swatch = SwatchListRenderer().getListCellRendererComponent(list, Color.RED, 0, false, false) as JLabel
    assertEquals("#ff0000", swatch.text)
    assertFalse(OpaqueColorSelectionModel(Color(1, 2, 3, 4)).selectedColor.alpha < 255)
  }
}
