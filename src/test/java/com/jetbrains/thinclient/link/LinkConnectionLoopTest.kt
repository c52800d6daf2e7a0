package com.jetbrains.thinclient.link

import com.intellij.openapi.ui.messages.MessagesService
import com.intellij.platform.split.connection.ConnectionDeclineReason
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.gateway.ClientLog
import com.jetbrains.thinclient.gatewayLink.GatewayLinkHandler
import com.jetbrains.thinclient.session.ConnectionInfo
import com.jetbrains.thinclient.session.exceptions.RemoteDevError
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URI
import java.util.concurrent.atomic.AtomicReference

class LinkConnectionLoopTest {
  @Test
  fun `a new link reuses the live connection and a disconnect cancels it`() = runBlocking {
    val flow = MutableStateFlow(ConnectionInfo(URI("tcp://127.0.0.1:1/a")))
    val live = LinkConnectionLoop.ConnectionProcess(flow, Job())
    val lastConnection = AtomicReference<LinkConnectionLoop.ConnectionProcess?>(live)
    val tracker = TrackerCollector(lastConnection, AtomicReference(), LinkConnectionLoop("user", emptyFlow()), this)
    tracker.emit(LinkConnectionLoop.NewConnection(URI("tcp://127.0.0.1:1/b")))
    assertEquals(URI("tcp://127.0.0.1:1/b"), flow.value.uri)
    assertSame(live, lastConnection.get())
    tracker.emit(LinkConnectionLoop.Disconnect)
    assertTrue(live.job.isCancelled)
    assertNull(lastConnection.get())
  }

  @Test
  fun `a gateway link whose connection fails ends the handler's loop without a dialog`() = runBlocking {
    val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort } // nothing listens there any more
    val shown = MessagesService.getInstance().shown.size
    val handler = GatewayLinkHandler("user")
    handler.open(URI("tcp://127.0.0.1:$port"))
    val loop = handler.start(this)
    withTimeout(10_000) { loop.join() }
    assertTrue(loop.isCompleted && !loop.isCancelled)
    assertEquals(shown, MessagesService.getInstance().shown.size)
  }

  @Test
  fun `a failure the user must see shows its dialog and then ends the loop`() = runBlocking {
    val shown = MessagesService.getInstance().shown
    suspend fun fail(error: Throwable) = withTimeout(10_000) {
      val loop = LinkConnectionLoop("user", emptyFlow())
      loop.handleConnectionFailure(error, this)
      loop.runConnectionTrackerLoop(this)
    }
    fail(RemoteDevError("the backend refused the project"))
    assertEquals("the backend refused the project", shown.last())
    ClientLog.connectionState.report(ConnectionStateKind.Declined(ConnectionDeclineReason.OtherControllerLaunched))
    try {
      fail(IllegalStateException("closed"))
    } finally {
      ClientLog.connectionState.report(ConnectionStateKind.NotConnected)
    }
    assertEquals("!other.controller.connected.message!", shown.last())
  }
}
