// Stand-in for the host platform's constrained read actions: this stand-in commits documents at once,
// so the block runs at once.
package com.intellij.openapi.application

import com.intellij.openapi.project.Project

class ReadConstraint private constructor(val project: Project?) {
  companion object {
    @JvmStatic fun withDocumentsCommitted(project: Project): ReadConstraint = ReadConstraint(project)
  }
}

@Suppress("UNUSED_PARAMETER")
suspend fun <T> constrainedReadAction(vararg constraints: ReadConstraint, action: () -> T): T = action()
