// Stand-in for the host platform's recent-projects manager: its listener of reopened projects.
package com.intellij.ide

import com.intellij.openapi.project.Project
import com.intellij.util.messages.Topic

object RecentProjectsManager {
  interface LastProjectsListener {
    fun lastProjectsReopened(activeProject: Project)

    companion object {
      @JvmField val TOPIC = Topic(LastProjectsListener::class.java)
    }
  }
}
