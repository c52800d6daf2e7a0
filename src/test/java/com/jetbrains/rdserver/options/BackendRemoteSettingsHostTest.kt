package com.jetbrains.rdserver.options

import com.intellij.idea.Launcher
import com.intellij.openapi.client.ClientId
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.options.ConfigurationException
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.ui.messages.MessagesService
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.RemoteSettingsSessionKey
import com.jetbrains.codeWithMe.model.remoteSettingsModel
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.lux.util.DirectTransferComponent
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.awt.EventQueue
import java.nio.file.Path
import javax.swing.JTextField

class BackendRemoteSettingsHostTest {
  private class Page : SearchableConfigurable {
    val field = JTextField("saved")
    var saved = "saved"
    override val id = "test.page"
    override val displayName = "Test page"
    override fun createComponent() = field
    override val isModified get() = field.text != saved
    override fun apply() {
      if (field.text.isEmpty()) throw ConfigurationException("must not be empty", "Test page")
      saved = field.text
    }
    override fun reset() { field.text = saved }
  }

  private fun sessionOf(client: RemoteAppSessionImpl): RemoteSettingsSession {
    client.getService(BackendRemoteSettingsHostService::class.java)
    val end = System.currentTimeMillis() + 5000
    while (true) {
      EventQueue.invokeAndWait {}
      client.protocol.remoteSettingsModel.remoteSettingsSessions[RemoteSettingsSessionKey(null)]?.let { return it }
      check(System.currentTimeMillis() < end) { "no settings session" }
      Thread.sleep(10)
    }
  }

  @Test
  fun `the controller edits the host's settings pages, a guest gets none`(@TempDir dir: Path) {
    Launcher().load(dir)
    val page = Page()
    ExtensionPointName.register("com.intellij.applicationConfigurable", page)
    val guest = sessionOf(RemoteAppSessionImpl(ClientId("guest"), Protocol("guest"), isController = false))
    assertTrue(guest.configurablesInfos.isEmpty())

    val session = sessionOf(RemoteAppSessionImpl(ClientId("controller"), Protocol("controller"), isController = true))
    assertEquals("Test page", session.configurablesInfos.single { it.id == "test.page" }.displayName)
    val model = ConfigurableModel()
    session.configurablesModels["test.page"] = model
    val content = ConfigurableComponent()
    model.contentComponent.set(content)
    assertEquals(page.field, (content.content.value as BeControlConfigurableComponentContent).control.let { (it as DirectTransferComponent).component })

    page.field.text = "changed"
    model.checkIsModified.fire(Unit)
    assertTrue(model.isModified.value)
    model.apply.fire(Unit)
    assertEquals("changed", page.saved)
    page.field.text = ""
    model.apply.fire(Unit)
    assertEquals(listOf(true), MessagesService.getInstance().shown.map { it!!.contains("must not be empty") })
    model.reset.fire(Unit)
    assertEquals("changed", page.field.text)

    val unknown = ConfigurableModel()
    session.configurablesModels["no.such.page"] = unknown
    unknown.contentComponent.set(ConfigurableComponent())
    assertInstanceOf(BeLabel::class.java, (unknown.contentComponent.value!!.content.value as BeControlConfigurableComponentContent).control)

    // applying the whole dialog times its passes through a hidden reflective lookup, which finds nothing
    assertThrows(NullPointerException::class.java) { session.apply.fire(Unit) }
  }
}
