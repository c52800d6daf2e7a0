package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.idea.Launcher
import com.intellij.internal.statistic.collectors.fus.ui.persistence.ToolbarClicksCollector
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.ui.NewUiValue
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelUpdate
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.awt.event.InputEvent
import java.awt.event.MouseEvent
import java.nio.file.Path
import javax.swing.JLabel

class HostLabelDropdownTest {
  @TempDir
  lateinit var dir: Path

  @Test
  fun `the host label shows the connection status and performs its action on a left click only`() {
    Launcher().load(dir)
    val events = mutableListOf<AnActionEvent>()
    val action = object : AnAction() {
      override fun actionPerformed(e: AnActionEvent) { events.add(e) }
    }
    val presentation = Presentation("host").apply { putClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY, StatusLabelUpdate(ConnectionStateKind.Connecting, "reconnecting")) }
    NewUiValue.overrideNewUiForOneRemDevSession(false) // the old UI paints through the button look
    val dropdown = try { HostLabelDropdown(action, "toolbar", presentation) } finally { NewUiValue.overrideNewUiForOneRemDevSession(true) }
    val status = dropdown.getComponent(1) as JLabel
    assertEquals("host", (dropdown.getComponent(2) as JLabel).text)
    assertTrue(status.isVisible)
    assertEquals("reconnecting", status.text)

    presentation.putClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY, StatusLabelUpdate(ConnectionStateKind.Connected, null))
    assertFalse(status.isVisible)

    fun mouse(id: Int, button: Int = MouseEvent.BUTTON1, modifiers: Int = 0) =
      dropdown.dispatchEvent(MouseEvent(dropdown, id, 0L, modifiers, 1, 1, 1, false, button))
    mouse(MouseEvent.MOUSE_ENTERED, MouseEvent.NOBUTTON)
    mouse(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3, InputEvent.BUTTON3_DOWN_MASK)
    mouse(MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON3)
    assertEquals(0, events.size)
    mouse(MouseEvent.MOUSE_PRESSED)
    assertEquals(-1, dropdown.getPopState())
    mouse(MouseEvent.MOUSE_RELEASED)
    assertEquals("toolbar", events.single().place)
    assertTrue(events.single().inputEvent is MouseEvent)
    assertTrue(ToolbarClicksCollector.clicks.any { it.first === action })
    mouse(MouseEvent.MOUSE_EXITED, MouseEvent.NOBUTTON)
    assertEquals(0, dropdown.getPopState())
  }
}
