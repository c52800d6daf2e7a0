/*
 * Exposes collecting a project's local logs as a suspending, callable job.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.project.Project
import java.nio.file.Path

internal class ClientLogsJob(private val project: Project) {

    /**
     * The invoke operator lets callers run the job as job().
     */
    suspend operator fun invoke(): Path = collectLocalLogs(project)

}
