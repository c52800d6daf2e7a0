package com.jetbrains.thinclient.editors

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ConfigImportHelper
import com.intellij.openapi.application.EDT
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Tells the user, once a project is open, that the client took over the settings of an earlier installation. */
class ThinClientStartupActivity : ProjectActivity {
  override suspend fun execute(project: Project) {
    ApplicationManager.getApplication().coroutineScope.launch(Dispatchers.EDT, block = ThinClientStartupActivityExecuteClosure3(project, this))
  }

  fun notifyAboutImportedConfigs(project: Project) {
    if (!ConfigImportHelper.isConfigImported()) return
    Notification(null, null, "Settings of an earlier installation were imported", NotificationType.INFORMATION).notify(project)
  }
}
