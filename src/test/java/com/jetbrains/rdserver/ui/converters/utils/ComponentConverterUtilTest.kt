package com.jetbrains.rdserver.ui.converters.utils

import com.intellij.openapi.client.ClientId
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import javax.swing.JComboBox

class ComponentConverterUtilTest {
  @Test
  fun `a converted component's visibility, focusability and tooltip reach its model`() {
    val session = RemoteAppSessionImpl(ClientId("guest"), Protocol("guest"), false)
    val combo = JComboBox(arrayOf("a")).apply { isVisible = false; isFocusable = false; toolTipText = "pick" }
    val be = combo.toBeModel(TrackOptions(session), LifetimeDefinition())
    assertEquals(ControlVisibility.Hidden, be.visible.value)
    assertEquals(false, be.focusable.value)
    assertEquals("pick", be.tooltip.value)
  }

  @Test
  fun `a text's mnemonic marker is dropped and marks the shortcut, an explicit index leaves the text`() {
    val label = BeLabel(false)
    with(ComponentConverterUtil) { label.setTextFrom("&Open") }
    assertEquals("Open" to 0, label.text.value to label.shortcutIndex.value)
    with(ComponentConverterUtil) { label.setTextFrom("Save & Quit", mnemonicIndex = 2) }
    assertEquals("Save & Quit" to 2, label.text.value to label.shortcutIndex.value)
  }
}
