package com.jetbrains.thinclient.session

import com.jetbrains.rdserver.ports.FixedPortSelector
import com.jetbrains.rdserver.unattendedHost.connection.UnattendedModeManagerImpl
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.net.InetAddress
import java.net.URI

class ConnectionLauncherTest {
  @Test
  fun `the launcher connects to the backend and stops at the licence binding's hidden lookup`() = runBlocking {
    val backend = UnattendedModeManagerImpl()
    backend.initUnattendedMode(InetAddress.getLoopbackAddress(), FixedPortSelector(0))
    try {
      var finished = false
      val launcher = ConnectionLauncher(URI(backend.remoteDevDirectLink()!!), "ticket") { finished = true }
      val error = assertThrows<NullPointerException> { withTimeout(10_000) { launcher.launch() } }
      assertEquals(HostSessionLauncher::class.java.name, error.stackTrace.first().className)
      assertFalse(finished)
    }
    finally {
      backend.serverSocket!!.close()
    }
  }
}
