package com.intellij.cwm.plugin.diagnostics

import com.intellij.openapi.project.Project

import java.io.File

import kotlinx.coroutines.CoroutineScope

internal class BackendReportIssueActionActionPerformedFileClosure1x1x1x1(private val project: Project) : suspend (CoroutineScope) -> File {

  // Collects the backend logs, together with the remote ones, into a zip file
  override suspend fun invoke(scope: CoroutineScope): File {
    return CWMBackendCollectZippedLogsWithRemoteAction().collectLogs(project, true)
  }

}
