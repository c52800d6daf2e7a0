package com.jetbrains.thinclient.session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** The session's work, handed to the licence object, which runs it once the session may start. */
internal class SessionTask(
    private val scope: CoroutineScope,
    private val context: CoroutineContext,
    private val block: suspend CoroutineScope.() -> Unit
) : Runnable {
    override fun run() {
        scope.launch(context, block = block)
    }
}
