package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.AsyncActionsModel
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Sends one client the registry of the host's actions, and registers an action again when its presentation changes. */
class BackendActionsRegistrationHost(session: ClientAppSession, private val lifetime: Lifetime) {
  val converter = BackendActionConverter()
  private val options = BackendActionConverter.Options(session)

  suspend fun sendActionRegistry(model: AsyncActionsModel) {
    val actionManager = ActionManager.getInstance()
    val models = actionManager.getActionIdList("").mapNotNull { id ->
      val action = actionManager.getAction(id) ?: return@mapNotNull null
      val actionModel = converter.createModel(action, options) ?: return@mapNotNull null
      val listener = BackendActionsRegistrationHostSendActionRegistryModelsChangeListenerClosure1x1x1x1(this, action, options, model)
      action.templatePresentation.addPropertyChangeListener(listener)
      lifetime.onTermination { action.templatePresentation.removePropertyChangeListener(listener) }
      actionModel
    }
    withContext(Dispatchers.EDT) {
      BackendActionsRegistrationHostSendActionRegistryClosure2(model, models)(this)
    }
  }

  /** Called when a client's actions model comes up: sends it the registry for the model's lifetime. */
  class MyListener(private val coroutineScope: CoroutineScope) {
    fun extensionCreated(lifetime: Lifetime, session: ClientAppSession, model: AsyncActionsModel) {
      val host = BackendActionsRegistrationHost(session, lifetime)
      val job = coroutineScope.launch(block = BackendActionsRegistrationHostMyListenerExtensionCreatedClosure1x1(host, model))
      lifetime.onTermination { job.cancel() }
    }
  }
}
