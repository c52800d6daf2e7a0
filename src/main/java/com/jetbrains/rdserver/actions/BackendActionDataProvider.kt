package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.extensions.ExtensionPointName

/** Adds data for an action that a client calls, from what the client's context already holds. */
interface BackendActionDataProvider {
  fun dataSnapshot(sink: DataSink, snapshot: DataSnapshot)

  companion object {
    @JvmField val EP_NAME = ExtensionPointName<BackendActionDataProvider>("com.intellij.backendActionDataProvider")
  }
}
