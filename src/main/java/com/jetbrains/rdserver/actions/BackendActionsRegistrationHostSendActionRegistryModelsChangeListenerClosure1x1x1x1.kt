/*
 * Property change listener tied to one action, its converter options and an AsyncActionsModel; on
 * every change it rebuilds that action's registration model through the host's converter and fires
 * it.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.application.runInEdt
import com.jetbrains.rd.ide.model.AsyncActionsModel
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener

class BackendActionsRegistrationHostSendActionRegistryModelsChangeListenerClosure1x1x1x1(
  private val host: BackendActionsRegistrationHost,
  private val action: AnAction,
  private val options: BackendActionConverter.Options,
  private val actionsModel: AsyncActionsModel
) : PropertyChangeListener {

  // Re-registers the changed action on the EDT
  override fun propertyChange(evt: PropertyChangeEvent) {
    // The conversion and the fire both happen inside runInEdt, which runs the block at once when
    // already on the EDT and queues it otherwise.
    runInEdt {
      val model = host.converter.createModel(action, options)
      // When the converter returns null for this action, nothing is fired.
      if (model != null) {
        // registerActions takes a list, so the single model is wrapped in a one-element list.
        actionsModel.registerActions.fire(arrayListOf(model))
      }
    }
  }
}
