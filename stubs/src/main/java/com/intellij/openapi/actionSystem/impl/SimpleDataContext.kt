// Stand-in for the host platform's SimpleDataContext: a data context holding only a project.
package com.intellij.openapi.actionSystem.impl

import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project

object SimpleDataContext {
  @JvmStatic fun getProjectContext(project: Project): DataContext =
    DataContext { if (it == CommonDataKeys.PROJECT.name) project else null }
}
