package com.intellij.cwm.connection

import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientId
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.ui.messages.MessagesService
import com.intellij.platform.split.connection.ConnectionDeclineReason
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.connection.ConnectionCode
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ConnectionStateHandlerTest {
  private val local = object : ClientAppSession {
    override val clientId = ClientId("local")
    override val isLocal = true
  }

  private fun handle(state: ConnectionStateKind): Application {
    val application = Application().also(ApplicationManager::setApplication)
    ClientSessionsManager.registerAppSession(local)
    try {
      runBlocking { ConnectionStateHandler(application.coroutineScope).handleConnectionState(state) }
    }
    finally {
      ClientSessionsManager.unregisterAppSession(local)
    }
    return application
  }

  @Test
  fun `a declined connection ends the client as terminated with the decline's code and text`() {
    val application = handle(ConnectionStateKind.Declined(ConnectionDeclineReason.UserDeclined))
    // the declined dialog shows the decline's text (its bundle key, as the bundle holds no texts), then the client exits
    assertEquals(listOf("!connection.declined.reason.UserDeclined!"), MessagesService.getInstance().shown)
    assertEquals(false, application.exitRequest!!.restart)
  }

  @Test
  fun `a protocol version mismatch shows its error, then ends the client`() {
    val application = handle(ConnectionStateKind.Terminated(ConnectionCode.PROTOCOL_VERSION_MISMATCH.exitCode, null))
    assertEquals(1, MessagesService.getInstance().shown.size)
    assertEquals(false, application.exitRequest!!.restart)
  }

  @Test
  fun `a normal exit shows nothing and does not end the client`() {
    val application = handle(ConnectionStateKind.Terminated(ConnectionCode.NORMAL_EXIT.exitCode, null))
    assertEquals(emptyList<String?>(), MessagesService.getInstance().shown)
    assertEquals(null, application.exitRequest)
  }
}
