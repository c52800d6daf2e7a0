package com.jetbrains.thinclient.actions.internal

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.DumbAwareAction
import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Internal action: transfers a generated file from the frontend to the backend, to try the file transfer. */
class FrontendFileTransferSimulation : DumbAwareAction() {
  override fun actionPerformed(e: AnActionEvent) {
    ApplicationManager.getApplication().coroutineScope.launch { launchTransfer(FILE_SIZE) }
  }

  suspend fun launchTransfer(fileSize: Long) {
    val file = withContext(Dispatchers.IO, FrontendFileTransferSimulationLaunchTransferFileClosure1x1(fileSize))
    try {
      val future = FileTransferSimulation.offer(file)
      withContext(Dispatchers.IO, FrontendFileTransferSimulationLaunchTransferClosure1x3(file.name, fileSize))
      withContext(Dispatchers.IO, FrontendFileTransferSimulationLaunchTransferClosure1x1(future))
    }
    finally {
      withContext(NonCancellable + Dispatchers.IO, FrontendFileTransferSimulationLaunchTransferClosure1x4(file))
    }
  }

  private companion object {
    const val FILE_SIZE = 10L * 1024 * 1024
  }
}
