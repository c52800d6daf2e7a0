package com.jetbrains.rdserver.unattendedHost.logs

import com.jetbrains.ide.model.loggers.LoggerModel
import kotlinx.coroutines.CoroutineScope

// Forwards every message from the shared pool to the given logger model; never returns
internal class BackendMessagePoolExporterMyLoggerExtListenerExtensionCreatedClosure(
  private val model: LoggerModel
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val messages = BackendMessagePoolExporter.getInstance().messageFlow
    messages.collect(BackendMessagePoolExporterMyLoggerExtListenerExtensionCreatedClosure1x1(model))
  }
}
