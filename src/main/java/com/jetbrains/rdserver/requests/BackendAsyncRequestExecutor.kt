package com.jetbrains.rdserver.requests

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.ide.requests.ChangeScope
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import java.lang.reflect.ParameterizedType

/** Handles one kind of client request; the kind is the type argument. */
interface BackendRdRequestProcessor<T : Any> {
  val description: String
  suspend fun execute(context: RequestExecutionContext, changeScope: ChangeScope, request: T)

  companion object {
    val EP_NAME = ExtensionPointName<BackendRdRequestProcessor<*>>("com.jetbrains.rdserver.rdRequestProcessor")
  }
}

/** The client and the request number that a request is executed for. */
class RequestExecutionContext(val session: ClientAppSession, val requestId: Long)

/** A generation of retries: the client retries the requests it sent before the current one. */
data class RetryTimestamp(val generation: Int) {
  fun incrementGeneration() = RetryTimestamp(generation + 1)
}

/** Executes a client's requests in order, each by the processor of its kind. */
class BackendAsyncRequestExecutor(val session: ClientAppSession) {
  internal val retryTimestampMutex = Mutex()
  internal var globalRetryTimestamp = RetryTimestamp(0)
  private val lastHandled = MutableStateFlow(-1L)

  /** Starts a new retry generation each time the client asks to retry. */
  suspend fun onRetryRequested(lifetime: Lifetime) = BackendAsyncRequestExecutorBindWithModelClosure2(this)(lifetime, Unit)

  suspend fun execute(requestId: Long, changeScope: ChangeScope, request: Any) {
    try {
      val processor = BackendRdRequestProcessor.EP_NAME.extensionList.firstOrNull { requestType(it).isInstance(request) }
                      ?: error("No processor for ${request.javaClass.name}")
      @Suppress("UNCHECKED_CAST")
      (processor as BackendRdRequestProcessor<Any>).execute(RequestExecutionContext(session, requestId), changeScope, request)
    }
    finally {
      lastHandled.value = maxOf(lastHandled.value, requestId)
    }
  }

  /** Suspends until the request with this number has been handled. */
  suspend fun awaitRequest(requestId: Long) {
    lastHandled.first { it >= requestId }
  }

  private fun requestType(processor: BackendRdRequestProcessor<*>): Class<*> =
    processor.javaClass.genericInterfaces.filterIsInstance<ParameterizedType>()
      .first { it.rawType == BackendRdRequestProcessor::class.java }.actualTypeArguments[0] as Class<*>

  companion object {
    fun getInstance(session: ClientAppSession): BackendAsyncRequestExecutor =
      session.getService(BackendAsyncRequestExecutor::class.java) ?: error("${session.clientId} has no request executor")
  }
}
