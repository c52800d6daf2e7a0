// Stand-in for the host platform's command processor: runs a command and knows the one running.
package com.intellij.openapi.command

import com.intellij.openapi.project.Project

open class CommandProcessor {
  @Volatile
  var currentCommand: Runnable? = null
    private set

  @Volatile
  var currentCommandProject: Project? = null
    private set

  fun executeCommand(project: Project?, command: Runnable, name: String?, groupId: Any?) {
    val outer = currentCommand to currentCommandProject
    currentCommand = command
    currentCommandProject = project
    try {
      command.run()
    }
    finally {
      currentCommand = outer.first
      currentCommandProject = outer.second
    }
  }

  companion object {
    @JvmStatic fun getInstance(): CommandProcessor =
      com.intellij.openapi.application.ApplicationManager.getApplication().getService(CommandProcessor::class.java)
  }
}
