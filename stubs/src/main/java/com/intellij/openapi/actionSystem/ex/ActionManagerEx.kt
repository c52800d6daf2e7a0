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

/** Whether an action was performed. */
class AnActionResult(val isPerformed: Boolean)

/** The application's action manager is an ActionManagerEx (the application registers it so). */
class ActionManagerEx : ActionManager() {
  fun performWithActionCallbacks(action: AnAction, event: AnActionEvent, runnable: () -> Unit): AnActionResult {
    val publisher = ApplicationManager.getApplication().messageBus.syncPublisher(AnActionListener.TOPIC)
    publisher.beforeActionPerformed(action, event)
    runnable()
    publisher.afterActionPerformed(action, event)
    return AnActionResult(true)
  }

  companion object {
    @JvmStatic fun getInstanceEx(): ActionManagerEx = ActionManager.getInstance() as ActionManagerEx
  }
}
