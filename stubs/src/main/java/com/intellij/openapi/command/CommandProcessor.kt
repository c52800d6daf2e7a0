// Stand-in for the host platform's command processor: a command runs under its name and group; the
// project's undo spy hears its start and finish, as the platform's undo manager tells it.
package com.intellij.openapi.command

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.command.impl.UndoSpy
import com.intellij.openapi.project.Project

enum class UndoConfirmationPolicy { DEFAULT, REQUEST_CONFIRMATION, DO_NOT_REQUEST_CONFIRMATION }

open class CommandProcessor {
  @Volatile var currentCommandName: String? = null
    private set
  @Volatile var isUndoTransparentActionInProgress: Boolean = false
    private set

  fun executeCommand(project: Project, name: String?, groupId: Any?, command: () -> Unit) {
    val spy = project.getService(UndoSpy::class.java)
    currentCommandName = name
    try {
      spy.commandStarted(project, UndoConfirmationPolicy.DEFAULT)
      command()
      spy.commandFinished(project, name, groupId, false)
    }
    finally {
      currentCommandName = null
    }
  }

  companion object {
    @JvmStatic fun getInstance(): CommandProcessor = ApplicationManager.getApplication().getService(CommandProcessor::class.java)
  }
}
