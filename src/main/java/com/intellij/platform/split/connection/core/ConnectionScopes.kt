package com.intellij.platform.split.connection.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The scope in which transports are created and run. */
class ConnectionScopes private constructor() {
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

  fun coroutineScope(): CoroutineScope = scope

  companion object {
    private val INSTANCE = ConnectionScopes()

    @JvmStatic fun instance(): ConnectionScopes = INSTANCE
    @JvmStatic fun dispatcher(): CoroutineDispatcher = Dispatchers.IO
  }
}
