package com.jetbrains.thinclient.pluginsSync

import com.intellij.ide.plugins.InstalledPluginsState
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.extensions.PluginId
import com.jetbrains.codeWithMe.model.languagePluginsSyncModel
import com.jetbrains.rd.framework.Protocol
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ThinClientLanguagePluginsSyncManagerTest {
  @Test
  fun `install and uninstall are handed to the backend and the client answers what it installed`() = runBlocking<Unit> {
    ApplicationManager.setApplication(Application())
    val model = Protocol("client").languagePluginsSyncModel
    val backendPlugins = mutableSetOf("broken")
    model.installOnBackend.setSuspend { _, id -> id != "broken" && backendPlugins.add(id) }
    model.uninstallOnBackend.setSuspend { _, id -> backendPlugins.remove(id) }
    val manager = ThinClientLanguagePluginsSyncManager(model)
    manager.registerIsPluginInstalledOnClientHandler()

    val go = PluginId.getId("lang.go")
    assertTrue(manager.handleInstall(go))
    assertTrue("lang.go" in backendPlugins)
    assertTrue(go in ThinClientLanguagePluginsSyncManager.alreadyCheckedPlugins)
    assertFalse(manager.handleInstall(PluginId.getId("broken")))

    InstalledPluginsState.getInstance().onPluginInstall(go)
    assertTrue(model.isPluginInstalledOnClient.startSuspending("lang.go"))
    assertFalse(model.isPluginInstalledOnClient.startSuspending("lang.rust"))

    assertTrue(manager.handleUninstall(go))
    assertFalse(manager.handleUninstall(go))
    assertEquals(setOf("broken"), backendPlugins)
  }
}
