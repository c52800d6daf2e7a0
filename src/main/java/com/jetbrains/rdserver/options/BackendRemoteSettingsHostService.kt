package com.jetbrains.rdserver.options

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.project.Project
import com.jetbrains.rd.platform.util.idea.LifetimedService

/** Hosts a client's settings dialogs: the application's at once, a project's on first use. */
class BackendRemoteSettingsHostService(private val session: ClientAppSession) : LifetimedService() {
  private val hosts = HashMap<Project?, BackendRemoteSettingsHost>()

  init {
    hostFor(null)
  }

  fun hostFor(project: Project?): BackendRemoteSettingsHost = synchronized(hosts) {
    hosts.getOrPut(project) { BackendRemoteSettingsHost(serviceLifetime, project, session).also { it.bind() } }
  }
}
