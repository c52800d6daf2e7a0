/*
 * Refreshes two status bar widgets when a project opens. The work runs on the EDT under any
 * modality, so it can proceed even while a modal dialog is open.
 */
package com.jetbrains.thinclient.unattendedHost

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.openapi.wm.WindowManager
import com.intellij.openapi.wm.impl.status.widget.StatusBarWidgetsManager
import com.jetbrains.thinclient.session.ThinClientStatusWidgetFactory
import com.jetbrains.thinclient.internal.ThinClientWriteLocksIndicatorFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateWidgetsProjectActivity : ProjectActivity {
  override suspend fun execute(project: Project) {
    // widgets are updated on the EDT in any modality
    withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
      // If the project has no status bar yet, the block returns early and no widget is updated.
      WindowManager.getInstance().getStatusBar(project) ?: return@withContext
      // The write locks indicator widget is refreshed first, then the status widget; each is
      // looked up by its factory class.
      project.service<StatusBarWidgetsManager>().run {
        updateWidget(ThinClientWriteLocksIndicatorFactory::class.java)
        updateWidget(ThinClientStatusWidgetFactory::class.java)
      }
    }
  }
}
