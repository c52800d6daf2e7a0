// Stand-in for the frontend's request executor: a submitted request's model is sent to the backend
// through the session's protocol, where the backend side receives it from [FrontendAsyncRequestExecutor.sent].
package com.jetbrains.rdclient.requests

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.RdRequest
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rdclient.client.protocol

abstract class FrontendSimpleRequest {
  abstract fun createModel(): RdRequest
  abstract fun debugDescription(): String?
}

class FrontendAsyncRequestExecutor {
  val sent = Signal<RdRequest>()

  @Volatile
  private var lastQueuedRequest = -1L

  fun submitRequest(request: FrontendSimpleRequest) {
    synchronized(this) { lastQueuedRequest++ }
    sent.fire(request.createModel())
  }

  /** The id of the last request queued, or -1 before the first. */
  fun getLastQueuedRequest(): Long = lastQueuedRequest

  companion object {
    @JvmStatic fun getInstance(session: ClientAppSession): FrontendAsyncRequestExecutor =
      session.protocol.getOrCreateExtension(FrontendAsyncRequestExecutor::class.java) { FrontendAsyncRequestExecutor() }
  }
}
