package com.jetbrains.thinclient.unattendedHost

import com.intellij.idea.Launcher
import com.jetbrains.codeWithMe.model.FontMetrics
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.awt.Font
import java.awt.GraphicsEnvironment
import java.awt.image.BufferedImage
import java.nio.file.Path
import javax.swing.SwingUtilities

class ThinClientFontMetricsReporterTest {
  @TempDir
  lateinit var dir: Path

  @Test
  fun `the report stops at its hidden registry keys, so the host gets no metrics`() {
    Launcher().load(dir)
    val reporter = ThinClientFontMetricsReporterBase.getInstance()
    val session = RemoteControlSession()
    val sent = ArrayList<List<FontMetrics>>()
    val lifetime = LifetimeDefinition()
    session.additionalFontMetrics.advise(lifetime) { sent.add(it) }
    val g = BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().apply { font = Font(Font.DIALOG, Font.PLAIN, 13) }
    reporter.onMisSizedTextRendering(session, g)
    SwingUtilities.invokeAndWait {}
    assertEquals(0, sent.size)
    if (!GraphicsEnvironment.isHeadless()) {
      reporter.initialize(lifetime, session)
      assertNull(session.textRenderingProperties.value)
    }
    lifetime.terminate()
  }
}
