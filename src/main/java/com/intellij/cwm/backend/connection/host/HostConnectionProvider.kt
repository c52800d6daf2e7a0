package com.intellij.cwm.backend.connection.host

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.rdserver.K.G

/** The project's host side of shared sessions: the manager of its client connections. */
class HostConnectionProvider {
  private val connectionManager = G()

  fun connectionManager(): Any = connectionManager

  companion object {
    @JvmStatic
    fun getInstance(project: Project): HostConnectionProvider = project.service<HostConnectionProvider>()
  }
}
