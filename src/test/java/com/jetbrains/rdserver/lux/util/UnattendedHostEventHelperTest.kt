package com.jetbrains.rdserver.lux.util

import com.intellij.idea.Launcher
import com.intellij.openapi.client.ClientId
import com.intellij.platform.impl.toolkit.IdeMouseInfoPeer
import com.intellij.platform.impl.toolkit.IdeToolkit
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.LxLuxWindowRef
import com.jetbrains.rd.ide.model.LxMouseEventBase
import com.jetbrains.rd.ide.model.LxWindowEvent
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.lux.services.LuxHostService
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assumptions.assumeFalse
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.awt.EventQueue
import java.awt.GraphicsEnvironment
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import java.awt.event.WindowEvent
import java.nio.file.Path
import javax.swing.JFrame

class UnattendedHostEventHelperTest {
  @TempDir
  lateinit var projectDir: Path

  @Test
  fun `a client's mouse press and focus gain arrive as AWT events on the host window`() {
    assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display")
    Launcher().load(projectDir)
    val session = RemoteAppSessionImpl(ClientId("controller"), Protocol("controller"), true)
    EventQueue.invokeAndWait {
      val frame = JFrame()
      val other = JFrame()
      val pressed = ArrayList<MouseEvent>()
      frame.addMouseListener(object : MouseAdapter() {
        override fun mousePressed(e: MouseEvent) { pressed.add(e) }
      })
      val mouse = LxMouseEventBase(MouseEvent.MOUSE_PRESSED, 1L, 5, 6, 0, MouseEvent.BUTTON1, 1)
      val event = UnattendedHostEventHelper.convertAndDispatchLxEvent(session, mouse, frame) as MouseEvent
      assertEquals(listOf(event), pressed)
      assertEquals(5 to 6, event.x to event.y)
      assertSame(frame, IdeMouseInfoPeer.lastWindow)

      LuxHostService.getInstance().registerAdapter(LuxComponentAdapter(7, other, session))
      val focus = UnattendedHostEventHelper.convertAndDispatchLxEvent(session, LxWindowEvent(WindowEvent.WINDOW_GAINED_FOCUS, 2L, LxLuxWindowRef(7)), frame) as WindowEvent
      assertSame(other, focus.oppositeWindow)
      assertSame(frame, IdeToolkit.getInstance().keyboardFocusManagerPeer.currentFocusedWindow)
      frame.dispose(); other.dispose()
    }
  }
}
