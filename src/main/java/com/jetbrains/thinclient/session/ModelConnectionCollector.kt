/*
 * Suspends while SessionProtocol.start runs with SessionContext, the connection extension model
 * and the connection services.
 */
package com.jetbrains.thinclient.session

import com.jetbrains.codeWithMe.model.CodeWithMeConnectionExtModel

internal class ModelConnectionCollector(
    private val model: CodeWithMeConnectionExtModel,
    private val connectionData: ConnectionServices
) {
    suspend fun collect() {
        SessionProtocol.start(SessionContext, model, connectionData)
    }
}
