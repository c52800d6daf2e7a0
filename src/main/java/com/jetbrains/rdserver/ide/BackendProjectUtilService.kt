/*
 * Routes a project-window focus request for the current client id to a local window or to that
 * client's remote view.
 */
package com.jetbrains.rdserver.ide

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.impl.ProjectUtilService
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.projectViewModel
import com.jetbrains.rdserver.core.protocolModel

class BackendProjectUtilService(project: Project) : ProjectUtilService(project) {
  override fun focusProjectWindow(stealFocusIfAppInactive: Boolean) {
    // delegate to client only if it's not our local project
    val projectSession = ClientSessionsManager.getProjectSession(project, ClientId.current)
    // With no session for the current client id, the window is focused locally.
    if (projectSession == null || projectSession.isLocal) {
      super.focusProjectWindow(stealFocusIfAppInactive)
    }
    else {
      val model = projectSession.protocolModel.projectViewModel
      val request = model.focusProjectWindow
      // The client receives the steal-focus flag unchanged.
      request.fire(stealFocusIfAppInactive)
    }
  }
}
