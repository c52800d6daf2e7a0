package com.intellij.cwm.lobby.startup

import com.intellij.cwm.connection.ConnectionManager
import com.intellij.ide.util.PropertiesComponent
import com.intellij.idea.Launcher
import com.intellij.openapi.application.Application
import com.intellij.refactoring.rename.inplace.InplaceRefactoring
import com.jetbrains.rd.platform.util.IdeaRdLoggerFactory
import com.jetbrains.rd.util.ILoggerFactory
import com.jetbrains.rd.util.Statics
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.net.URL
import java.nio.file.Path
import java.util.concurrent.atomic.AtomicBoolean

class LobbyStartupActivityTest {
  @TempDir
  lateinit var projectDir: Path

  @BeforeEach
  fun newApplication() {
    // once per application: a new launcher stands for a new application
    (LobbyStartupActivity::class.java.getDeclaredField("activated").apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
  }

  private fun loadLogging(application: Application = Application()): Pair<Launcher, String> {
    val err = System.err
    val buffer = ByteArrayOutputStream()
    System.setErr(PrintStream(buffer, true))
    try {
      return Launcher(application).apply { load(projectDir) } to buffer.toString()
    }
    finally {
      System.setErr(err)
    }
  }

  @Test
  fun `the project activity stops at the hidden lookup of its start-up values, once per application`() {
    val log = loadLogging().second
    assertSame(IdeaRdLoggerFactory, Statics.of(ILoggerFactory::class).get())
    assertTrue(InplaceRefactoring.showBalloonInHeadlessMode)
    val failure = log.lines().filter { it.startsWith("ERROR [${LobbyStartupActivity::class.java.name}]") }
    assertEquals(1, failure.size, log)
    assertTrue(log.contains("java.lang.NullPointerException"))
    val again = loadLogging().second
    assertFalse(again.contains("ERROR [${LobbyStartupActivity::class.java.name}]"))
  }

  @Test
  fun `with the lobby switched off the activity does nothing`() {
    val application = Application().apply { getService(PropertiesComponent::class.java).setValue("cwm.lobby.url", "") }
    val (launcher, log) = loadLogging(application)
    assertFalse(log.contains(LobbyStartupActivity::class.java.name), log)
    assertFalse(ConnectionManager.forProject(launcher.project).serverUrlFuture().toCompletableFuture().isDone)
  }

  @Test
  fun `a local lobby port gives the server URL, else the public lobby of the settings`() {
    val project = Launcher().apply { load(projectDir) }.project
    val manager = ConnectionManager.forProject(project)
    manager.connect("lobby", 4242)
    assertEquals(URL("http://127.0.0.1:4242/lobby"), manager.serverUrlFuture().toCompletableFuture().get())
    val other = Launcher().apply { load(projectDir) }.project
    assertEquals(URL("http://127.0.0.1/"), ConnectionManager.forProject(other).serverUrlFuture().toCompletableFuture().get())
  }
}
