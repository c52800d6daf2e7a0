package com.jetbrains.rdserver.projectView

import kotlinx.coroutines.CoroutineScope

/** Empty block; running it only yields a suspension point in the given scope. */
internal class BackendProjectViewPaneBindingWaitTreeModelReadyClosure2() : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
