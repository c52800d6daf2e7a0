/*
 * The backend's message pool listener pushes each reported message into one shared flow, fetched
 * as an application service. When a client's logger model is created, a coroutine launched in the
 * given scope collects that flow and fires each message on the model. The job runs until the
 * model's lifetime ends.
 */
package com.jetbrains.rdserver.unattendedHost.logs

import com.intellij.diagnostic.MessagePool
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.ide.model.loggers.LoggerModel
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

private val logger = Logger.getInstance(BackendMessagePoolExporter::class.java)

/** Hands the backend's reported errors on to the clients' logger models. */
class BackendMessagePoolExporter {
  // With no replay, a collector sees only messages emitted after it subscribes. If a collector
  // lags, tryEmit fails once 256 messages are buffered.
  val messageFlow = MutableSharedFlow<String>(extraBufferCapacity = 256)

  init {
    MessagePool.addListener { message ->
      if (!messageFlow.tryEmit(message)) logger.warn("Dropped a message for the clients")
    }
  }

  /** Called when a client's logger model comes up: forwards the pool to it for the model's lifetime. */
  class MyLoggerExtListener(private val coroutineScope: CoroutineScope) {
    fun extensionCreated(lifetime: Lifetime, model: LoggerModel) {
      val job = coroutineScope.launch(block = BackendMessagePoolExporterMyLoggerExtListenerExtensionCreatedClosure(model))
      // Cancelling the job on termination is the only thing that ends the otherwise endless
      // collect.
      lifetime.onTermination { job.cancel() }
    }
  }

  companion object {
    @JvmStatic
    fun getInstance(): BackendMessagePoolExporter = ApplicationManager.getApplication().getService(BackendMessagePoolExporter::class.java)
  }
}

internal class BackendMessagePoolExporterMyLoggerExtListenerExtensionCreatedClosure1x1(private val model: LoggerModel) : FlowCollector<String> {
  override suspend fun emit(value: String) = model.message.fire(value)
}
