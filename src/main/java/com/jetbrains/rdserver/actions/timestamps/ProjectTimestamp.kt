/*
 * Links an action timestamp to one project: the model carries the project id, and data turns that
 * id back into the live Project through the current client session.
 */
package com.jetbrains.rdserver.actions.timestamps

import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.project.Project
import com.intellij.util.application
import com.jetbrains.rd.ide.model.ProjectTimestampModel
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.platform.client.getProjectSession
import com.jetbrains.rdserver.actions.ActionTimestamp
import com.jetbrains.rdserver.actions.ActionTimestampKey

/**
 * The same projectId feeds both the model passed to the base class and the lookup in data.
 */
class ProjectTimestamp(val projectId: RdProjectId) : ActionTimestamp<ProjectTimestampModel>(NAME, ProjectTimestampModel(projectId)) {

  companion object {
    /**
     * The key reuses the name of the standard PROJECT data key.
     */
    val NAME: ActionTimestampKey<ProjectTimestamp, ProjectTimestampModel> =
      ActionTimestampKey(CommonDataKeys.PROJECT.name)
  }

  // Resolves the project of the current client session that matches projectId
  override val data: Project?
    get() {
      // Yields null when the current session has no project session for this id.
      val projectSession = ClientSessionsUtil.getCurrentSession(application).getProjectSession(projectId) ?: return null
      return projectSession.project
    }
}
