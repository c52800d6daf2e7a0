// Stand-in for the host platform's save-and-sync handler: listeners hear of each refresh and save.
package com.intellij.ide

import com.intellij.util.messages.Topic

abstract class SaveAndSyncHandler {
  class SaveTask(val forceSavingAllSettings: Boolean = false)
}

interface SaveAndSyncHandlerListener {
  fun beforeRefresh() {}
  fun beforeSave(task: SaveAndSyncHandler.SaveTask, forceExecuteImmediately: Boolean) {}

  companion object {
    @JvmField val TOPIC = Topic(SaveAndSyncHandlerListener::class.java)
  }
}
