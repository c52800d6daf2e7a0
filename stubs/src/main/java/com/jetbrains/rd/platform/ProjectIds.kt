// Stand-in for the rd platform's project ids: a project is known to clients by its location.
package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdProjectId

val Project.rdProjectId: RdProjectId get() = RdProjectId(basePath ?: name)

fun Project.getOrCreateRdProjectId(): RdProjectId = rdProjectId

/** The open project that the id names, if any. */
fun RdProjectId.toProject(): Project? = com.intellij.openapi.project.ProjectManager.getInstance().openProjects.firstOrNull { it.rdProjectId == this }
