/*
 * Handles an incoming refresh request by asking the IDE to schedule a file-system refresh, but
 * only while the application is running and the sync-on-frame-activation setting is enabled.
 */
package com.jetbrains.rdserver.document

import com.intellij.ide.GeneralSettings
import com.intellij.ide.SaveAndSyncHandler
import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.ide.model.RdRefreshRequest
import com.jetbrains.rd.ide.requests.ChangeScope
import com.jetbrains.rdserver.requests.BackendRdRequestProcessor
import com.jetbrains.rdserver.requests.RequestExecutionContext

class BackendRefreshRequestProcessor : BackendRdRequestProcessor<RdRefreshRequest> {
  override val description: String = ""

  override suspend fun execute(context: RequestExecutionContext, changeScope: ChangeScope, request: RdRefreshRequest) {
    val generalSettings = GeneralSettings.getInstance()
    // A disposed application gets no refresh scheduled, and the request's own fields are never
    // read, so each request has the same effect.
    if (!ApplicationManager.getApplication().isDisposed && generalSettings.isSyncOnFrameActivation) {
      SaveAndSyncHandler.getInstance().scheduleRefresh()
    }
  }
}
