// Stand-in for the host platform's project utilities service. The stand-in platform shows no
// frames, so focusing a project's frame locally has nothing to act on.
package com.intellij.ide.impl

import com.intellij.openapi.project.Project

open class ProjectUtilService(protected val project: Project) {
  open fun focusProjectWindow(stealFocusIfAppInactive: Boolean) {}
}
