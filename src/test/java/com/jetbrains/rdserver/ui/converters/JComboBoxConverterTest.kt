package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.client.ClientId
import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeEditorComboBox
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import javax.swing.DefaultComboBoxModel
import javax.swing.JComboBox

class JComboBoxConverterTest {
  private val session = RemoteAppSessionImpl(ClientId("guest"), Protocol("guest"), false)

  private fun BeComboBox.texts() = values.map { (it as BeLabel).text.value }

  @Test
  fun `a combo box goes out with its items and selection, and follows both sides while the lifetime lives`() {
    val model = DefaultComboBoxModel(arrayOf("a", "b", "c"))
    val combo = JComboBox(model).apply { selectedIndex = 1; isEnabled = false }
    val lifetime = LifetimeDefinition()
    val be = combo.toBeModel(TrackOptions(session), lifetime) as BeComboBox
    assertEquals(listOf("a", "b", "c"), be.texts())
    assertEquals(1, be.selectedIndex.value)
    assertEquals(false, be.enabled.value)

    be.selectedIndex.set(2)
    assertEquals("c", combo.selectedItem)
    model.addElement("d")
    assertEquals(listOf("a", "b", "c", "d"), be.texts())
    combo.isEnabled = true
    assertEquals(true, be.enabled.value)

    lifetime.terminate()
    model.addElement("e")
    assertEquals(4, be.values.size)

    val untracked = JComboBoxConverter<String>().convert(combo, TrackOptions(session, false), LifetimeDefinition()) as BeComboBox
    untracked.selectedIndex.set(0)
    assertEquals("c", combo.selectedItem)
  }

  @Test
  fun `an editable combo box sends its editor and takes the client's selection`() {
    val combo = JComboBox(arrayOf("x", "y")).apply { isEditable = true }
    val be = combo.toBeModel(TrackOptions(session), LifetimeDefinition()) as BeEditorComboBox
    assertEquals(2, be.values.size)
    be.selectedIndex.set(1)
    assertEquals("y", combo.selectedItem)
  }
}
