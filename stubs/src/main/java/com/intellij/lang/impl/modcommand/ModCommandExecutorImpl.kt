// Stand-in for the host platform's mod-command executor: runs each command of a composite in turn and
// keeps what it ran; an error message stops a batch.
package com.intellij.lang.impl.modcommand

import com.intellij.modcommand.ActionContext
import com.intellij.modcommand.ModCommand
import com.intellij.modcommand.ModCommandExecutor
import com.intellij.modcommand.ModCompositeCommand
import com.intellij.modcommand.ModDisplayMessage
import com.intellij.openapi.editor.Editor
import java.util.concurrent.CopyOnWriteArrayList

open class ModCommandExecutorImpl : ModCommandExecutor {
  val executed: MutableList<ModCommand> = CopyOnWriteArrayList()

  private fun flatten(command: ModCommand): List<ModCommand> =
    if (command is ModCompositeCommand) command.commands().flatMap(::flatten) else listOf(command)

  override fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?) {
    executed.addAll(flatten(command))
  }

  override fun executeInBatch(context: ActionContext, command: ModCommand): ModCommandExecutor.BatchExecutionResult {
    for (each in flatten(command)) {
      executed.add(each)
      if (each is ModDisplayMessage && each.kind == ModDisplayMessage.MessageKind.ERROR) return ModCommandExecutor.BatchExecutionResult.Error(each.messageText)
    }
    return ModCommandExecutor.BatchExecutionResult.Success
  }
}
