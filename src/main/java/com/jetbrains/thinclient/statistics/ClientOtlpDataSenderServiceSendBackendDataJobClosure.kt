/*
 * A suspendable job that, when invoked, passes its stored endpoint and received byte payload to
 * OtlpSpanExporter.exportBackendData, which exports them as backend telemetry data.
 */
package com.jetbrains.thinclient.statistics

import com.intellij.platform.diagnostic.telemetry.exporters.OtlpSpanExporter
import kotlinx.coroutines.CoroutineScope

internal class ClientOtlpDataSenderServiceSendBackendDataJobClosure(
  private val endpoint: String,
  private val receivedBytes: ByteArray,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    OtlpSpanExporter.exportBackendData(endpoint, receivedBytes)
  }
}
