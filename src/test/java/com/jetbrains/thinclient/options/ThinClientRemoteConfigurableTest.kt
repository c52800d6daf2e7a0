package com.jetbrains.thinclient.options

import com.intellij.idea.Launcher
import com.intellij.openapi.client.ClientId
import com.intellij.openapi.options.newEditor.SettingsEditor
import com.intellij.ui.components.ActionLink
import com.jetbrains.codeWithMe.model.ConfigurableChild
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.RemoteSettingsSessionKey
import com.jetbrains.codeWithMe.model.remoteSettingsModel
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdclient.client.FrontendAppSession
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.awt.Container
import java.nio.file.Path

class ThinClientRemoteConfigurableTest {
  @TempDir
  lateinit var dir: Path

  @Test
  fun `a remote page hands its requests to the backend's model and links to its children`() {
    Launcher().load(dir)
    val protocol = Protocol("client")
    val settings = RemoteSettingsSession(listOf(
      ConfigurableInfo("page", "Page", null, children = listOf(ConfigurableChild("child", "Child"))),
      ConfigurableInfo("child", "Child", null, parentId = "page")), listOf())
    protocol.remoteSettingsModel.remoteSettingsSessions[RemoteSettingsSessionKey(null)] = settings
    val helper = ThinClientRemoteSettingsConfigurationGroupsHelper.getInstance(FrontendAppSession(ClientId("client"), protocol))
    val page = helper.getConfigurableFromId(null, "page") as ThinClientRemoteConfigurable
    assertNull(helper.getConfigurableFromId(null, "missing"))

    val editor = SettingsEditor().apply { add(page.createComponent()!!) }
    // the backend's side of the page's model
    val model = settings.configurablesModels["page"]!!
    val backend = LifetimeDefinition()
    var applied = 0
    model.checkIsModified.advise(backend) { model.isModified.set(true) }
    model.apply.advise(backend) { applied++ }
    model.contentComponent.advise(backend) { it?.content?.set(EmptyConfigurableComponentContent()) }

    assertTrue(page.isModified)
    page.apply()
    assertEquals(1, applied)

    page.requestContent()
    val link = generateSequence(listOf<Container>(editor)) { level -> level.flatMap { c -> c.components.filterIsInstance<Container>() }.takeIf { it.isNotEmpty() } }
      .flatten().filterIsInstance<ActionLink>().single()
    assertEquals("Child", link.text)
    link.doClick()
    assertEquals("child", (editor.selected as ThinClientRemoteConfigurable).id)
    assertEquals("page", (editor.selected as ThinClientRemoteConfigurable).getParentId())

    page.disposeUIResources()
    assertFalse("page" in settings.configurablesModels)
    backend.terminate()
  }
}
