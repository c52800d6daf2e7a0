// Stand-in for the host platform's save-and-sync handler and the general settings it follows:
// it counts the refreshes it schedules; listeners hear of each refresh and save.
package com.intellij.ide

import com.intellij.openapi.application.ApplicationManager
import com.intellij.util.messages.Topic
import java.util.concurrent.atomic.AtomicInteger

open class SaveAndSyncHandler {
  class SaveTask(val forceSavingAllSettings: Boolean = false)

  /** How many refreshes of the files from disk have been scheduled. */
  val scheduledRefreshes = AtomicInteger()

  open fun scheduleRefresh() {
    scheduledRefreshes.incrementAndGet()
  }

  companion object {
    @JvmStatic fun getInstance(): SaveAndSyncHandler = ApplicationManager.getApplication().getService(SaveAndSyncHandler::class.java)
  }
}

interface SaveAndSyncHandlerListener {
  fun beforeRefresh() {}
  fun beforeSave(task: SaveAndSyncHandler.SaveTask, forceExecuteImmediately: Boolean) {}

  companion object {
    @JvmField val TOPIC = Topic(SaveAndSyncHandlerListener::class.java)
  }
}

open class GeneralSettings {
  var isSyncOnFrameActivation: Boolean = true

  companion object {
    @JvmStatic fun getInstance(): GeneralSettings = ApplicationManager.getApplication().getService(GeneralSettings::class.java)
  }
}
