// Stand-in for the host platform's settings groups: one application group, and a project group
// for a real project.
package com.intellij.ide.actions

import com.intellij.openapi.options.ConfigurableGroup
import com.intellij.openapi.project.Project

object ShowSettingsUtilImpl {
  @JvmStatic fun getConfigurableGroups(project: Project?, withIdeSettings: Boolean): Array<ConfigurableGroup> = listOfNotNull(
    ConfigurableGroup("IDE", emptyList()).takeIf { withIdeSettings },
    project?.takeIf { !it.isDefault }?.let { ConfigurableGroup(it.name, emptyList()) },
  ).toTypedArray()
}
