package com.intellij.cwm.connection

import com.intellij.cwm.connection.dialog.ListenerFactory
import com.intellij.cwm.connection.jitsi.JitsiUrlProviderImpl
import com.intellij.cwm.connection.users.UserInfo
import com.intellij.cwm.frontend.telephony.JitsiUrlProvider
import com.intellij.cwm.frontend.ui.CWMConnectionProgressDialog
import com.intellij.idea.Launcher
import com.jetbrains.codeWithMe.model.UserInfoModel
import com.jetbrains.thinclient.config.ThinClientConfig
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestScope
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class ThinClientConnectionTest {
  @Test
  fun `the registered telephony provider gives the URL the launcher set`(@TempDir dir: Path) {
    Launcher().load(dir)
    val provider = JitsiUrlProvider.EP_NAME.extensionList.filterIsInstance<JitsiUrlProviderImpl>().first()
    System.setProperty(ThinClientConfig.JITSI_URL_PROPERTY, "https://127.0.0.1:8443/room")
    try {
      assertEquals("https://127.0.0.1:8443/room", provider.getJitsiUrl())
    }
    finally {
      System.clearProperty(ThinClientConfig.JITSI_URL_PROPERTY)
    }
    assertEquals(null, provider.getJitsiUrl())
  }

  @Test
  fun `the progress listener passes both users to the dialog in its scope`() {
    val scope = TestScope(StandardTestDispatcher())
    val dialog = CWMConnectionProgressDialog(scope)
    ListenerFactory.createListener(dialog).onUserInfoChanged(UserInfoModel("guest"), UserInfoModel("host"))
    assertEquals(null to null, dialog.userInfos)
    scope.testScheduler.advanceUntilIdle()
    assertEquals(UserInfo("guest") to UserInfo("host"), dialog.userInfos)
  }
}
