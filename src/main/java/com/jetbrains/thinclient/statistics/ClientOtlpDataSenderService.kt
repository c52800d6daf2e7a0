package com.jetbrains.thinclient.statistics

import com.intellij.openapi.application.ApplicationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Sends the telemetry the backend hands to this client on to the client's OTLP collector. */
class ClientOtlpDataSenderService(private val scope: CoroutineScope) {
  fun sendBackendData(endpoint: String, receivedBytes: ByteArray): Job =
    scope.launch(Dispatchers.IO, block = ClientOtlpDataSenderServiceSendBackendDataJobClosure(endpoint, receivedBytes))

  companion object {
    @JvmStatic fun getInstance(): ClientOtlpDataSenderService = ApplicationManager.getApplication().getService(ClientOtlpDataSenderService::class.java)
  }
}
