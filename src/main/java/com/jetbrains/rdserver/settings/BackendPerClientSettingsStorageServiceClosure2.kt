/*
 * Holds a suspend callback that subscribes to the frontend settings model's projectIsReady map and
 * completes the owner's endpointConnected once this project turns ready. The subscription is tied
 * to the owner's serviceLifetime, so it also ends if that lifetime terminates first.
 */
package com.jetbrains.rdserver.settings

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.ide.model.settingsModel
import com.jetbrains.rd.platform.rdProjectId
import com.jetbrains.rd.util.reactive.IViewableMap
import com.jetbrains.rd.util.reactive.adviseUntil
import com.jetbrains.rdserver.core.protocol
import kotlinx.coroutines.CoroutineScope

internal class BackendPerClientSettingsStorageServiceClosure2(
  private val project: Project,
  private val owner: BackendPerClientSettingsStorageService,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // Computed once per invocation; each map event's key is compared against it.
    val rdProjectId = project.rdProjectId
    val service = owner
    // Completes the endpoint once the frontend reports this project as ready, then stops listening
    owner.appSession.protocol.settingsModel.projectIsReady
      .adviseUntil(owner.serviceLifetime) { event: IViewableMap.Event<RdProjectId, Boolean> ->
        if (event.newValueOpt != true) return@adviseUntil false
        // A ready flag for another project is skipped and the subscription stays active; for
        // example, project B turning ready leaves project A still waiting.
        if (rdProjectId != event.key) return@adviseUntil false

        service.endpointConnected.complete(Unit)
        true
      }
  }
}
