package com.jetbrains.rdserver.lux.local

import com.intellij.idea.Launcher
import com.intellij.openapi.client.ClientId
import com.intellij.openapi.editor.EditorKind
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.ui.jcef.JBCefBrowser
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assumptions.assumeFalse
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.awt.EventQueue
import java.awt.GraphicsEnvironment
import java.nio.file.Path
import javax.swing.JFrame
import javax.swing.JPanel

class LuxBackendLocalBeControlBinderTest {
  @TempDir
  lateinit var projectDir: Path

  @Test
  fun `editors and browser panels of a client's window go out as controls, not diffs or settings editors, and painting waits meanwhile`() {
    assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display")
    val project = Launcher().apply { load(projectDir) }.project
    val binder = ExtensionPointName<LuxBackendLocalBinder>("com.intellij.luxBackendLocalBinder").extensionList.first()
    val session = RemoteAppSessionImpl(ClientId("guest"), Protocol("guest"), false)
    EventQueue.invokeAndWait {
      val frame = JFrame()
      val adapter = LuxComponentAdapter(1, frame, session)
      val editor = EditorImpl(DocumentImpl("text"), project)
      val diff = EditorImpl(DocumentImpl("text"), project, EditorKind.DIFF)
      assertEquals(AcceptBehavior.ACCEPT_SKIP_SUBTREE, binder.accept(editor.contentComponent, adapter))
      assertEquals(AcceptBehavior.DO_NOT_ACCEPT, binder.accept(diff.contentComponent, adapter))
      assertEquals(AcceptBehavior.ACCEPT_SKIP_SUBTREE, binder.accept(JBCefBrowser().component, adapter))
      assertEquals(AcceptBehavior.DO_NOT_ACCEPT, binder.accept(JPanel(), adapter))

      val lifetime = LifetimeDefinition()
      val info = binder.bind(lifetime, editor.contentComponent, adapter)!!
      assertSame(editor.scrollPane, info.hostComponent)
      assertEquals(true, editor.isPaintingSuppressed)
      lifetime.terminate()
      assertEquals(false, editor.isPaintingSuppressed)

      frame.rootPane.putClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY, true)
      assertEquals(AcceptBehavior.DO_NOT_ACCEPT, binder.accept(editor.contentComponent, adapter))
      frame.dispose()
    }
  }
}
