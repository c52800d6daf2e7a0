package com.jetbrains.rdserver.actions

import com.intellij.codeWithMe.asContextElement
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.ex.ActionManagerEx
import com.intellij.openapi.application.EDT
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.ide.model.RdCallActionRequest
import com.jetbrains.rd.ide.requests.ChangeScope
import com.jetbrains.rdserver.requests.BackendRdRequestProcessor
import com.jetbrains.rdserver.requests.RequestExecutionContext
import com.jetbrains.rdserver.ui.feelLuckUi.ActionFeelLuckyUiMarker
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicReference

/**
 * Performs a host action at a client's request, in the context that the request's timestamps stand for,
 * once the timestamp validators accept that context.
 */
class BackendCallActionRequestProcessor : BackendRdRequestProcessor<RdCallActionRequest> {
  override val description: String = "Call an action"

  override suspend fun execute(context: RequestExecutionContext, changeScope: ChangeScope, request: RdCallActionRequest) {
    tryInvokeAction(context, request)
  }

  /** An action that handles a client's call itself. */
  interface Handler {
    /** Work that the action goes on with after its handler returned. */
    fun interface AsyncCompletion {
      suspend fun await()
    }

    fun invoke(event: AnActionEvent, context: RequestExecutionContext): AsyncCompletion?
  }

  fun invokeActionHandler(action: AnAction, event: AnActionEvent, context: RequestExecutionContext): Handler.AsyncCompletion? {
    if (action is Handler) return action.invoke(event, context)
    action.actionPerformed(event)
    return null
  }

  /** Returns false when the action is unknown or its context did not pass the validators. */
  suspend fun tryInvokeAction(context: RequestExecutionContext, request: RdCallActionRequest): Boolean {
    val session = context.session
    val actionManager = ActionManagerEx.getInstanceEx()
    val action = actionManager.getAction(request.actionId) ?: run {
      LOG.warn("No action ${request.actionId} to call for ${session.clientId}")
      return false
    }
    val providers = BackendActionTimestampProvider.EP.extensionList
    val requestSet = providers.fold(ActionTimestampSet.EMPTY) { set, provider -> set + provider.createSet(request.timestamps) }
    val actualSet = providers.fold(ActionTimestampSet.EMPTY) { set, provider -> set + provider.createSet(requestSet) }
    for (validator in BackendActionTimestampValidator.EP.extensionList) {
      when (val result = validator.validate(session, request.actionId, requestSet, actualSet)) {
        is TimestampUpgradeResult.Failure -> { LOG.warn("${request.actionId} refused: ${result.message}"); return false }
        is TimestampUpgradeResult.RetryRequest -> { LOG.info("${request.actionId} to be retried: ${result.message}"); return false }
        is TimestampUpgradeResult.Success<*>, null -> {}
      }
    }
    val event = AnActionEvent(request.place, requestSet)
    val asyncCompletion = AtomicReference<Handler.AsyncCompletion?>()
    withContext(Dispatchers.EDT + session.clientId.asContextElement()) {
      BackendCallActionRequestProcessorTryInvokeActionJobClosure(
        BackendFeelLuckyUiHelper.getInstance(session), ActionFeelLuckyUiMarker(request.actionId), actionManager, action, event,
        request, requestSet, asyncCompletion, this@BackendCallActionRequestProcessor, context,
      )(this)
    }
    asyncCompletion.get()?.await()
    return true
  }

  companion object {
    private val LOG = Logger.getInstance(BackendCallActionRequestProcessor::class.java)
  }
}

internal class BackendCallActionRequestProcessorTryInvokeActionJobInvokeSuspendLambdaInlinedExecuteAsCommandIfDefaultClosure1x0x0x1(
  private val asyncCompletion: AtomicReference<BackendCallActionRequestProcessor.Handler.AsyncCompletion?>,
  private val processor: BackendCallActionRequestProcessor,
  private val action: AnAction,
  private val actionEvent: AnActionEvent,
  private val executorContext: RequestExecutionContext,
) : Runnable {
  // Runs the action's handler inside the command
  override fun run() {
    asyncCompletion.set(processor.invokeActionHandler(action, actionEvent, executorContext))
  }
}
