// Stand-in for the host platform's mod commands: the changes an intention asks for, run by an executor.
package com.intellij.modcommand

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project

class ActionContext(val project: Project)

sealed interface ModCommand {
  companion object {
    @JvmStatic fun error(message: String): ModCommand = ModDisplayMessage(message, ModDisplayMessage.MessageKind.ERROR)
    @JvmStatic fun nop(): ModCommand = ModNothing
  }
}

class ModCompositeCommand(private val commands: List<ModCommand>) : ModCommand {
  fun commands(): List<ModCommand> = commands
}

class ModDisplayMessage(val messageText: String, val kind: MessageKind) : ModCommand {
  enum class MessageKind { INFORMATION, ERROR }
}

object ModNothing : ModCommand
class ModUpdateSystemOptions(val options: List<String>) : ModCommand
class ModShowConflicts(val conflicts: List<String>) : ModCommand
class ModEditOptions(val title: String) : ModCommand
class ModChooseAction(val title: String, val actions: List<Any>) : ModCommand
class ModCopyToClipboard(val content: String) : ModCommand
class ModOpenUrl(val url: String) : ModCommand
class ModCreateFile(val path: String, val text: String) : ModCommand
class ModDeleteFile(val path: String) : ModCommand
class ModMoveFile(val path: String, val targetPath: String) : ModCommand
class ModHighlight(val ranges: List<IntRange>) : ModCommand
class ModNavigate(val path: String, val offset: Int) : ModCommand
class ModStartRename(val path: String, val offset: Int) : ModCommand
class ModStartTemplate(val path: String) : ModCommand
class ModUpdateFileText(val path: String, val oldText: String, val newText: String) : ModCommand
class ModUpdateReferences(val path: String) : ModCommand

interface ModCommandExecutor {
  /** What running commands in batch came to: success, or the message that stopped them. */
  sealed interface BatchExecutionResult {
    object Success : BatchExecutionResult
    class Error(val message: String) : BatchExecutionResult
  }

  fun executeInteractively(context: ActionContext, command: ModCommand, editor: com.intellij.openapi.editor.Editor?)
  fun executeInBatch(context: ActionContext, command: ModCommand): BatchExecutionResult

  companion object {
    @JvmStatic fun getInstance(): ModCommandExecutor = ApplicationManager.getApplication().getService(ModCommandExecutor::class.java)
  }
}
