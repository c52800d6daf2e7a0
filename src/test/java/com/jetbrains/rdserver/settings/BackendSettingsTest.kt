package com.jetbrains.rdserver.settings

import com.intellij.idea.Launcher
import com.intellij.l10n.LocalizationStateService
import com.intellij.openapi.client.ClientId
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.LocaleAndRegionModel
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.ide.model.settingsModel
import com.jetbrains.rd.platform.rdProjectId
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class BackendSettingsTest {
  @Test
  fun `the controller's language and region reach the host, a guest's do not`(@TempDir dir: Path) = runBlocking {
    Launcher().load(dir)
    val settings = LocalizationStateService.getInstance()
    val guest = RemoteAppSessionImpl(ClientId("guest"), Protocol("guest"), isController = false)
    guest.getService(BackendLanguageAndRegionSettingsListener::class.java)
    guest.protocol.settingsModel.localeAndRegion.set(LocaleAndRegionModel("fr", "FR"))
    val controller = RemoteAppSessionImpl(ClientId("controller"), Protocol("controller"), isController = true)
    controller.getService(BackendLanguageAndRegionSettingsListener::class.java)
    controller.protocol.settingsModel.localeAndRegion.set(LocaleAndRegionModel("de", "DE"))
    withTimeout(5000) { while (settings.region != "DE") delay(10) }
    assertEquals("de", settings.selectedLocale)
  }

  @Test
  fun `the per-client settings endpoint connects once the client has this project ready`(@TempDir dir: Path) = runBlocking {
    val project = Launcher().apply { load(dir) }.project
    val guest = RemoteAppSessionImpl(ClientId("guest"), Protocol("guest"), isController = false)
    val storage = BackendPerClientSettingsStorageService.getInstance(guest)
    val connected = async { storage.awaitEndpointConnected(project) }
    val ready = guest.protocol.settingsModel.projectIsReady
    ready[RdProjectId("elsewhere")] = true
    ready[project.rdProjectId] = false
    delay(100)
    assertFalse(connected.isCompleted)
    ready[project.rdProjectId] = true
    withTimeout(5000) { connected.await() }
  }
}
