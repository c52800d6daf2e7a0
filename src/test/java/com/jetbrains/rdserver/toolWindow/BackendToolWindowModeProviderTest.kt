package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.client.ClientId
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.registry.Registry
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorEP
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorMode
import com.intellij.ui.viewModel.extraction.ToolWindowViewModelExtractor
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class BackendToolWindowModeProviderTest {
  private val project = Project("/p", "p")
  private fun session(controller: Boolean) = RemoteProjectSessionImpl(project, RemoteAppSessionImpl(ClientId("c$controller"), Protocol("c"), controller))
  private val guest = session(false)
  private val controller = session(true)

  @AfterEach
  fun clearOverride() = Registry.get(null).setValue("")

  @Test
  fun `the mode comes from the registry override, an extractor, the tool window's declaration or the client's role`() {
    assertEquals(ToolWindowExtractorMode.DISABLE, BackendToolWindowModeProvider.getBackendToolWindowMode(null, guest))
    assertEquals(ToolWindowExtractorMode.UNSUPPORTED, BackendToolWindowModeProvider.getBackendToolWindowMode("Problems", guest))
    assertEquals(ToolWindowExtractorMode.PROJECTOR_STEALING, BackendToolWindowModeProvider.getBackendToolWindowMode("Problems", controller))

    ExtensionPointName.register("com.intellij.toolWindowExtractor", ToolWindowExtractorEP("Problems", ToolWindowExtractorMode.UNSUPPORTED))
    ExtensionPointName.register("com.intellij.toolWindowViewModelExtractor", object : ToolWindowViewModelExtractor {
      override fun isApplicable(toolWindowId: String, session: ClientProjectSession) = toolWindowId == "Terminal" && session.isGuest
      override fun getMode() = ToolWindowExtractorMode.PER_CLIENT
    })
    assertEquals(ToolWindowExtractorMode.PER_CLIENT, BackendToolWindowModeProvider.getBackendToolWindowMode("Terminal", guest))
    assertEquals(ToolWindowExtractorMode.UNSUPPORTED, BackendToolWindowModeProvider.getBackendToolWindowMode("Problems", guest))
    // a controller never gets an unsupported tool window: it is disabled instead
    assertEquals(ToolWindowExtractorMode.DISABLE, BackendToolWindowModeProvider.getBackendToolWindowMode("Problems", controller))

    // the override's key is a hidden string: it reads as null, and the test sets the value under it
    Registry.get(null).setValue("Terminal = MIRROR; Problems=NO_SUCH_MODE")
    assertEquals(ToolWindowExtractorMode.MIRROR, BackendToolWindowModeProvider.getBackendToolWindowMode("Terminal", guest))
    assertEquals(ToolWindowExtractorMode.UNSUPPORTED, BackendToolWindowModeProvider.getBackendToolWindowMode("Problems", guest))
  }
}
