// Stand-in for the host platform's status bars.
package com.intellij.openapi.wm

import com.intellij.openapi.project.Project

interface StatusBar {
  val project: Project?
}
