// Stand-in for the host platform's extended action manager: performs an action between the
// notifications of the action listeners on the application's bus.
package com.intellij.openapi.actionSystem.ex

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.application.ApplicationManager
import com.intellij.util.messages.Topic

interface AnActionListener {
  fun beforeActionPerformed(action: AnAction, event: AnActionEvent) {}
  fun afterActionPerformed(action: AnAction, event: AnActionEvent) {}

  companion object {
    @JvmField val TOPIC = Topic(AnActionListener::class.java)
  }
}

class ActionManagerEx private constructor(private val manager: ActionManager) {
  fun getAction(id: String?): AnAction? = manager.getAction(id)

  fun performWithActionCallbacks(action: AnAction, event: AnActionEvent, runnable: () -> Unit) {
    val publisher = ApplicationManager.getApplication().messageBus.syncPublisher(AnActionListener.TOPIC)
    publisher.beforeActionPerformed(action, event)
    runnable()
    publisher.afterActionPerformed(action, event)
  }

  companion object {
    @JvmStatic fun getInstanceEx(): ActionManagerEx = ActionManagerEx(ActionManager.getInstance())
  }
}
