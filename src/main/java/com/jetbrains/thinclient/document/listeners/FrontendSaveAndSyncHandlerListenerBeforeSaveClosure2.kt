/*
 * Suspending closure that submits a settings-save request through the frontend session's async
 * request executor, and does nothing when no frontend session exists. The request carries the save
 * task's force-all-settings flag and the immediacy flag.
 */
package com.jetbrains.thinclient.document.listeners

import com.intellij.ide.SaveAndSyncHandler
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendSaveSettingsRequest
import com.jetbrains.thinclient.getFrontendAppSessionOrNull
import kotlinx.coroutines.CoroutineScope

/**
 * Only forceSavingAllSettings is read from task, while forceExecuteImmediately goes to the request
 * unchanged.
 */
internal class FrontendSaveAndSyncHandlerListenerBeforeSaveClosure2(private val task: SaveAndSyncHandler.SaveTask, private val forceExecuteImmediately: Boolean) : suspend (CoroutineScope) -> Unit {
  // Without a frontend session there is nobody to send the save request to
  override suspend fun invoke(scope: CoroutineScope) {
    (getFrontendAppSessionOrNull() ?: return).let {session ->
      FrontendAsyncRequestExecutor.getInstance(session)
        .submitRequest(FrontendSaveSettingsRequest(task.forceSavingAllSettings, forceExecuteImmediately))
    }
  }
}
