package com.jetbrains.thinclient.document.listeners

import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendRefreshRequest
import com.jetbrains.thinclient.getFrontendAppSessionOrNull
import kotlinx.coroutines.CoroutineScope

internal class FrontendSaveAndSyncHandlerListenerBeforeRefreshClosure2 : suspend (CoroutineScope) -> Unit {
  // Without a frontend session there is nobody to send the refresh request to
  override suspend fun invoke(scope: CoroutineScope) {
    (getFrontendAppSessionOrNull() ?: return).let { session ->
      FrontendAsyncRequestExecutor.getInstance(session)
        .submitRequest(FrontendRefreshRequest())
    }
  }
}
