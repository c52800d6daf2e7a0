// Stand-in for the host platform's save-and-sync handler and the general settings it follows.
package com.intellij.ide

import com.intellij.openapi.application.ApplicationManager
import java.util.concurrent.atomic.AtomicInteger

open class SaveAndSyncHandler {
  /** How many refreshes of the files from disk have been scheduled. */
  val scheduledRefreshes = AtomicInteger()

  open fun scheduleRefresh() {
    scheduledRefreshes.incrementAndGet()
  }

  companion object {
    @JvmStatic fun getInstance(): SaveAndSyncHandler = ApplicationManager.getApplication().getService(SaveAndSyncHandler::class.java)
  }
}

open class GeneralSettings {
  var isSyncOnFrameActivation: Boolean = true

  companion object {
    @JvmStatic fun getInstance(): GeneralSettings = ApplicationManager.getApplication().getService(GeneralSettings::class.java)
  }
}
