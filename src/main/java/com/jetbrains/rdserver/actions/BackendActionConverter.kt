package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.ActionRegistrationModel

/** Turns a host action into the model a client registers; actions the client cannot address by id have none. */
class BackendActionConverter {
  class Options(val session: ClientAppSession)

  fun createModel(action: AnAction, options: Options): ActionRegistrationModel? {
    val id = BackendActionIdProvider.getId(action, options.session) ?: return null
    val presentation = action.templatePresentation
    return ActionRegistrationModel(id, presentation.text, presentation.description, action is ActionGroup)
  }
}
