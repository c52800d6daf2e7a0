// Stand-in for the host platform's editors: an editor of a project, holding user data.
package com.intellij.openapi.editor

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.UserDataHolder
import com.intellij.openapi.util.UserDataHolderBase

interface Editor : UserDataHolder {
  val project: Project?
}

open class EditorImpl(override val project: Project?) : UserDataHolderBase(), Editor
