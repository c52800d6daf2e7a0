package com.jetbrains.rdserver.actions.timestamps

import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.StatusBar

/** The status bar of a client, as an action on the host sees it: the project and the editor the client has selected. */
class BackendMockStatusBar(project: Project, val currentEditor: FileEditor?) : StatusBar(project)
