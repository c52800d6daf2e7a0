// Stand-in for the rd platform's lookup of a client's session in a project known by its id.
package com.jetbrains.rd.platform.client

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.ProjectManager
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.platform.rdProjectId

fun ClientAppSession.getProjectSession(projectId: RdProjectId): ClientProjectSession? =
  ProjectManager.getInstance().openProjects.firstOrNull { it.rdProjectId == projectId }
    ?.let { ClientSessionsManager.getProjectSession(it, clientId) }
