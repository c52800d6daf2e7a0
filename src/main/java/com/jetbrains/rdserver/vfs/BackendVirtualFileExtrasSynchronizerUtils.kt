/*
 * Holds the shared logger and a helper that collects a flow in a given scope with collectLatest
 * semantics.
 */
package com.jetbrains.rdserver.vfs

import com.intellij.openapi.diagnostic.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal val logger = Logger.getInstance(BackendVirtualFileExtrasSynchronizer::class.java)

/**
 * Returns at once; a new value cancels the still-running action for the previous one, and the
 * launched job is not returned, so it ends only with the scope.
 */
internal fun <T> Flow<T>.collectLatestIn(scope: CoroutineScope, action: suspend (T) -> Unit) {
  scope.launch {
    collectLatest(action)
  }
}
