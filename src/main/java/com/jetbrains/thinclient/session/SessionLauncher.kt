/*
 * Wraps a suspend block so that invoking it with a scope bundles scope, context and block into a
 * SessionTask and passes them to a run-time resolved method called on controlFlags.
 */
package com.jetbrains.thinclient.session

import com.intellij.ide.K.Z.Ku
import com.jetbrains.codeWithMe.model.ArgumentPacker
import kotlinx.coroutines.CoroutineScope
import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.CoroutineContext

private class SessionLauncher(
    private val controlFlags: Ku,
    private val context: CoroutineContext,
    private val block: suspend CoroutineScope.() -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The same key feeds both the argument packing and the method lookup.
        val methodKey = 21811353228315L
        // The target method is resolved by id and called reflectively with the packed arguments
        val args = ArgumentPacker.packArgs(SessionTask(scope, context, block), methodKey xor 0x3d9a937736ceL)
        val method = ArgumentPacker.resolveMethod(1272145004434532359L, methodKey)
        try {
            method.invoke(controlFlags, *args)
        } catch (e: InvocationTargetException) {
            // Rethrows the target method's own exception instead of the reflection wrapper.
            throw e.targetException
        }
    }
}
