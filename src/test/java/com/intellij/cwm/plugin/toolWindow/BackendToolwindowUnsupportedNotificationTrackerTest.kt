package com.intellij.cwm.plugin.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.following.FollowMeManager
import com.intellij.idea.Launcher
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.openapi.wm.ex.ToolWindowManagerListener
import com.intellij.toolWindow.InternalDecoratorImpl
import com.intellij.ui.EditorNotificationPanel
import com.intellij.ui.content.ContentManager
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorEP
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorMode
import com.intellij.util.application
import com.jetbrains.rd.util.lifetime.Lifetime
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class BackendToolwindowUnsupportedNotificationTrackerTest {
  @TempDir
  lateinit var projectDir: Path

  private class Window(override val id: String) : ToolWindowEx {
    override val contentManagerIfCreated = ContentManager()
    override val decorator = InternalDecoratorImpl()
    val banner get() = decorator.headerComponent as EditorNotificationPanel?
  }

  @Test
  fun `while a guest follows, tool windows unsupported for guests show a closable banner`() {
    val project = Launcher().apply { load(projectDir) }.project
    ExtensionPointName.register("com.intellij.toolWindowExtractor", ToolWindowExtractorEP("TrackerMirrored", ToolWindowExtractorMode.MIRROR))
    val unsupported = Window("TrackerUnsupported").also(ToolWindowManager.getInstance(project)::registerToolWindow)
    val mirrored = Window("TrackerMirrored").also(ToolWindowManager.getInstance(project)::registerToolWindow)
    val shownLater = Window("TrackerShownLater")
    val followMe = FollowMeManager.getInstance(project)
    val guest = ClientId("guest")
    application.invokeAndWait {
      followMe.registerUser(Lifetime.Eternal.createNested(), guest, "guest")
      followMe.registerFollower(guest, ClientId.localId)
    }
    assertTrue(unsupported.banner != null)
    assertNull(mirrored.banner)

    val shown = project.messageBus.syncPublisher(ToolWindowManagerListener.TOPIC)
    application.invokeAndWait { shown.toolWindowShown(shownLater) }
    assertTrue(shownLater.banner != null)
    // a banner closed by the user stays closed
    application.invokeAndWait { shownLater.banner!!.close(); shown.toolWindowShown(shownLater) }
    assertNull(shownLater.banner)

    application.invokeAndWait { followMe.unregisterFollower(guest) }
    assertNull(unsupported.banner)
  }
}
