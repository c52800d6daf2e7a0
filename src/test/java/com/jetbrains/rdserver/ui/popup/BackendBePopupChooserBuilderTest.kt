package com.jetbrains.rdserver.ui.popup

import com.intellij.idea.Launcher
import com.intellij.openapi.client.ClientId
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.openapi.util.Computable
import com.intellij.util.Consumer
import com.intellij.util.Function
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path
import javax.swing.JList
import javax.swing.JPanel

class BackendBePopupChooserBuilderTest {
  @TempDir
  lateinit var projectDir: Path

  @Test
  fun `a chooser popup goes to the client with its settings and items, and the client's choice reaches the callback`() {
    Launcher().load(projectDir)
    val session = RemoteAppSessionImpl(ClientId("guest"), Protocol("guest"), false)
    val popups = BackendPopupModelHost.getInstance(session).uiModel.beListPopups
    val list = JList(arrayOf("alpha", "beta", "gamma"))
    val chosen = ArrayList<String>()
    val closed = ArrayList<Boolean>()
    val popup = BackendBePopupChooserBuilder(session, list)
      .setTitle("Pick")
      .setResizable(true)
      .setAdText("Enter to choose", 0)
      .setNamerForFiltering(Function { it.uppercase() })
      .addListener(object : JBPopupListener {
        override fun onClosed(event: LightweightWindowEvent) { closed.add(event.isOk) }
      })
      .setItemChosenCallback(Consumer<String> { chosen.add(it) })
      .createPopup()
    assertTrue(popup is BackendBeAbstractPopup)

    popup.showInCenterOf(JPanel())
    val model = popups.values.single()
    assertEquals(listOf("Pick", "Enter to choose", true), listOf(model.title, model.adText, model.isResizable))
    assertEquals(listOf("ALPHA", "BETA", "GAMMA"), model.items)
    model.chooseItems.fire(listOf(1))
    assertEquals(listOf("beta"), chosen)
    assertEquals(1, list.selectedIndex)
    assertEquals(listOf(true), closed)
    assertTrue(popups.isEmpty() && popup.isDisposed)

    val kept = BackendBePopupChooserBuilder(session, JList(arrayOf("x"))).setCancelCallback(Computable { false }).createPopup()
    kept.showInCenterOf(JPanel())
    popups.values.single().hide.fire(Unit)
    assertTrue(kept.isVisible && popups.size == 1)
  }
}
