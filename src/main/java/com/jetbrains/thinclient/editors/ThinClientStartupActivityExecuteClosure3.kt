/*
 * Suspending closure that tells the startup activity about imported configs for its project.
 */
package com.jetbrains.thinclient.editors

import com.intellij.openapi.project.Project
import kotlinx.coroutines.CoroutineScope

internal class ThinClientStartupActivityExecuteClosure3(private val project: Project, private val activity: ThinClientStartupActivity) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // A disposed project gets no notification.
    if (project.isDisposed) return
    activity.notifyAboutImportedConfigs(project)
  }
}
