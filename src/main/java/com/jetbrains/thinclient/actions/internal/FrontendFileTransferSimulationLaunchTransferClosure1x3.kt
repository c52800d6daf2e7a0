/*
 * Suspending block that starts a simulated transfer through the FileTransferSimulationApi
 * singleton, using the file name and size captured at construction.
 */
package com.jetbrains.thinclient.actions.internal

import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulationApi

import kotlinx.coroutines.CoroutineScope

internal class FrontendFileTransferSimulationLaunchTransferClosure1x3(
    private val fileName: String,
    private val fileSize: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Passes false as the first argument; the scope parameter goes unused.
        FileTransferSimulationApi.getInstance().launchTransfer(false, fileName, fileSize)
    }
}
