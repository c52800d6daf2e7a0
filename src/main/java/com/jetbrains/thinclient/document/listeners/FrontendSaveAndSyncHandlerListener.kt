package com.jetbrains.thinclient.document.listeners

import com.intellij.ide.SaveAndSyncHandler
import com.intellij.ide.SaveAndSyncHandlerListener
import com.intellij.openapi.application.ApplicationManager
import kotlinx.coroutines.launch

/** Asks the backend to refresh and to save its settings whenever the frontend does. */
class FrontendSaveAndSyncHandlerListener : SaveAndSyncHandlerListener {
  override fun beforeRefresh() {
    ApplicationManager.getApplication().coroutineScope.launch(block = FrontendSaveAndSyncHandlerListenerBeforeRefreshClosure2())
  }

  override fun beforeSave(task: SaveAndSyncHandler.SaveTask, forceExecuteImmediately: Boolean) {
    ApplicationManager.getApplication().coroutineScope.launch(block = FrontendSaveAndSyncHandlerListenerBeforeSaveClosure2(task, forceExecuteImmediately))
  }
}
