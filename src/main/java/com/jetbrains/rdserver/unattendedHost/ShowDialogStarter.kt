package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.application.EDT
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Opens the dialog named by the first argument in the running backend. */
class ShowDialogStarter : ApplicationStarter {
  override suspend fun start(args: List<String>) {
    processExternalCommandLine(args, null).message?.let { println(it) }
  }

  override fun canProcessExternalCommandLine(): Boolean = true

  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult =
    withContext(Dispatchers.EDT, ShowDialogStarterProcessExternalCommandLineClosure2(args.getOrNull(1), this))

  fun invokeAction(actionId: String?) {
    val actionManager = ActionManager.getInstance()
    actionManager.tryToExecute(actionManager.getAction(actionId), javaClass.simpleName)
  }
}
