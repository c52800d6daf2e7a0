// Stand-in for the host platform's command processor: a command runs under its name and group and is
// known as the current one while it runs; the project's undo spy hears its start and finish, as the
// platform's undo manager tells it.
package com.intellij.openapi.command

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.command.impl.UndoSpy
import com.intellij.openapi.project.Project

enum class UndoConfirmationPolicy { DEFAULT, REQUEST_CONFIRMATION, DO_NOT_REQUEST_CONFIRMATION }

open class CommandProcessor {
  @Volatile
  var currentCommand: Runnable? = null
    private set

  @Volatile
  var currentCommandProject: Project? = null
    private set

  @Volatile var currentCommandName: String? = null
    private set
  @Volatile var isUndoTransparentActionInProgress: Boolean = false
    private set

  fun executeCommand(project: Project?, command: Runnable, name: String?, groupId: Any?) {
    val outer = Triple(currentCommand, currentCommandProject, currentCommandName)
    currentCommand = command
    currentCommandProject = project
    currentCommandName = name
    val spy = project?.getService(UndoSpy::class.java)
    try {
      spy?.commandStarted(project, UndoConfirmationPolicy.DEFAULT)
      command.run()
      spy?.commandFinished(project, name, groupId, false)
    }
    finally {
      currentCommand = outer.first
      currentCommandProject = outer.second
      currentCommandName = outer.third
    }
  }

  fun executeCommand(project: Project, name: String?, groupId: Any?, command: () -> Unit) =
    executeCommand(project, Runnable(command), name, groupId)

  companion object {
    @JvmStatic fun getInstance(): CommandProcessor = ApplicationManager.getApplication().getService(CommandProcessor::class.java)
  }
}
