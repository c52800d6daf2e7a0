package com.jetbrains.rdserver.ui.popup

import com.intellij.idea.Launcher
import com.intellij.ide.ui.ShowingContainer
import com.intellij.notification.impl.NotificationsManagerImpl
import com.intellij.openapi.client.ClientId
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.ui.popup.Balloon
import com.intellij.openapi.ui.popup.BalloonListener
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.ui.awt.RelativePoint
import com.intellij.util.application
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.BePopupPosition
import com.jetbrains.rd.ide.model.BePopupPositionEditorContext
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.ui.popup.settings.RdBalloonSettings
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.awt.Point
import java.nio.file.Path
import javax.swing.JPanel

class RdBalloonTest {
  @TempDir
  lateinit var projectDir: Path

  @Test
  fun `a balloon goes to the client pointing at the editor and closes with the client's result`() {
    val project = Launcher().apply { load(projectDir) }.project
    val session = RemoteAppSessionImpl(ClientId("guest"), Protocol("guest"), false)
    val balloons = BackendPopupModelHost.getInstance(session).uiModel.beBalloons
    val events = ArrayList<String>()
    application.messageBus.subscribe(BalloonListener::class.java, object : BalloonListener {
      override fun balloonShown(balloon: Balloon) { events.add("shown") }
    })
    val editor = EditorImpl(DocumentImpl("text"), project)
    val id = TextControlId(RdFileId(1), "1")
    BackendEditorHost.getInstance(session).bindEditor(editor, id)
    val content = JPanel()
    val balloon = RdBalloon(session, RdBalloonSettings(content).apply { setTitle("Note") })
    balloon.addListener(object : JBPopupListener {
      override fun beforeShown(event: LightweightWindowEvent) { events.add("before") }
      override fun onClosed(event: LightweightWindowEvent) { events.add("closed ${event.isOk}") }
    })

    balloon.show(RelativePoint(editor.contentComponent, Point(3, 4)), Balloon.Position.above)
    val be = balloons.values.single()
    assertEquals("Note", be.settings.title)
    assertEquals(BePopupPositionEditorContext(id, BePopupPosition.Above), be.context.value)
    assertTrue(content in ShowingContainer.getInstance(null).components)
    assertEquals(listOf("before", "shown"), events)

    be.hideWithResult.fire(true)
    assertEquals(listOf("before", "shown", "closed true"), events)
    assertTrue(balloons.isEmpty())
    assertTrue(balloon.wasFadedOut() && balloon.isDisposed)
    assertFalse(content in ShowingContainer.getInstance(null).components)

    val second = RdBalloon(session, RdBalloonSettings(JPanel()))
    second.show(RelativePoint(JPanel(), Point(0, 0)), Balloon.Position.below)
    balloons.remove(balloons.keys.single())
    assertTrue(second.isDisposed)

    val notification = JPanel().apply { putClientProperty(NotificationsManagerImpl.NOTIFICATION_BALLOON_FLAG, true) }
    RdBalloon(session, RdBalloonSettings(notification)).show(RelativePoint(JPanel(), Point(0, 0)), Balloon.Position.below)
    assertTrue(balloons.isEmpty())
  }
}
