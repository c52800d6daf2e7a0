package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rdserver.projectView.BackendProjectViewSelection

/** Data that the host knows of a client's action context. */
object BackendDataKeys {
  @JvmField val PROJECT_SESSION = DataKey<ClientProjectSession>("backend.projectSession")
  @JvmField val PROJECT_VIEW_SELECTION = DataKey<BackendProjectViewSelection>("backend.projectViewSelection")
}
